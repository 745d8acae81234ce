package xyj.game.room.controller;

import xyj.window.WaitingShow;

public class ArenaController {
    private static final ArenaController instance = new ArenaController();

    public static ArenaController getInstance() {
        return instance;
    }

    /** The match was found: the room waits for the battle, which is not part of this project. */
    public void showWaitBattleView() {
        WaitingShow.show();
    }
}
