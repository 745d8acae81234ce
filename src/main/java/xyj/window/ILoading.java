package xyj.window;

public interface ILoading {
    /** How much is loaded, 0 to 1. */
    float loading();

    Activity load();
}
