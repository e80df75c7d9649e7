package com.ixdelio.ddsafety.data.event;

/**
 * Describe:刷新群
 */

public class RefreshTeamEvent {
}
