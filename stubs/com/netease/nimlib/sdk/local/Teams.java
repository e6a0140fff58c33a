// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Teams by id and their members by account. The app creates no team through this SDK, so the maps
 * stay empty and the queries answer null, as for an unknown team.
 */
public final class Teams implements TeamService, TeamServiceObserver {
    private final Map<String, Team> teams = new HashMap<>();
    private final Map<String, Map<String, TeamMember>> members = new HashMap<>();
    private final Listeners<List<Team>> teamUpdates = new Listeners<>();
    private final Listeners<Team> teamRemovals = new Listeners<>();
    private final Listeners<List<TeamMember>> memberUpdates = new Listeners<>();
    private final Listeners<TeamMember> memberRemovals = new Listeners<>();

    @Override
    public Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    @Override
    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        Map<String, TeamMember> team = members.get(teamId);
        return team == null ? null : team.get(account);
    }

    @Override
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        teamUpdates.set(observer, register);
    }

    @Override
    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        teamRemovals.set(observer, register);
    }

    @Override
    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        memberUpdates.set(observer, register);
    }

    @Override
    public void observeMemberRemove(Observer<TeamMember> observer, boolean register) {
        memberRemovals.set(observer, register);
    }
}
