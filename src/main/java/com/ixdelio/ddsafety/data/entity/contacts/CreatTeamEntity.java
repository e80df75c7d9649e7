package com.ixdelio.ddsafety.data.entity.contacts;

/**
 * Response of creating a team. Existing code reads no member.
 */
public class CreatTeamEntity {
}
