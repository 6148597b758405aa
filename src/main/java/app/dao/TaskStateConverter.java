package app.dao;

import app.mediascan.TaskState;

/** The task state converter of the item DAO. */
public final class TaskStateConverter {
    /** The state stored under a code. */
    public static TaskState toTaskState(int code) {
        for (TaskState state : TaskState.values()) {
            if (state.code == code) {
                return state;
            }
        }
        throw new IllegalArgumentException("Unknown task state " + code);
    }
}
