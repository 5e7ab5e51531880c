package com.melverio.ide.command;

/**
 * A message of the sync protocol; command is its code (see the processors' getCode).
 */
public class BaseCommand {
    private int command;

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }
}
