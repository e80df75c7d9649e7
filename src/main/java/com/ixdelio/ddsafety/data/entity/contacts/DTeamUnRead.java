package com.ixdelio.ddsafety.data.entity.contacts;

/**
 * Response of the unread count of the user's teams. Existing code reads no member.
 */
public class DTeamUnRead {
}
