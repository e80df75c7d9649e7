/*
 * Six states a download can be in, from START through FINISH.
 */
package com.ixdelio.ddsafety.download.downlaod;

public enum DownState {
    START,
    DOWN,
    PAUSE,
    STOP,
    ERROR,
    FINISH
}
