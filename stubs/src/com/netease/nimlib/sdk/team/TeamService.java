/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): group chats: the in-process IM has no way to create a team, so it knows none.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamService {

    /** No team can be created in process, so no team id is known. */
    public Team queryTeamBlock(String teamId) {
        return null;
    }
}
