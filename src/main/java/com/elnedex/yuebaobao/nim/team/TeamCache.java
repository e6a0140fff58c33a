/*
 * Caches team records and team-member records from the NIM SDK in concurrent maps. Entries come
 * either from SDK observer pushes or, on a cache miss, from the SDK's blocking query calls. Pushes
 * are delivered only after registerObservers(true). Each push is stored first and then forwarded
 * to the TeamListener or TeamMemberListener list. Removal pushes are stored the same way as
 * updates, replacing the cached entry rather than deleting it. Display-name lookups build on these
 * caches: first an advanced team's member nickname, then the UserInfoCache alias, then the user
 * name.
 */
package com.elnedex.yuebaobao.nim.team;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.elnedex.yuebaobao.nim.NimUIKit;
import com.elnedex.yuebaobao.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群资料缓存
 */
public class TeamCache {

    /**
     * Created lazily in the synchronized getInstance, so concurrent first calls share one
     * instance.
     */
    private static TeamCache instance;

    public static synchronized TeamCache getInstance() {
        if (instance == null) {
            instance = new TeamCache();
        }

        return instance;
    }

    /**
     * 注册/注销群信息通知观察者
     */
    public void registerObservers(boolean register) {
        // The same flag goes to all four observers. Calling with true attaches them and calling
        // with false detaches them.
        NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(teamUpdateObserver, register);
        NIMClient.getService(TeamServiceObserver.class).observeTeamRemove(teamRemoveObserver, register);
        NIMClient.getService(TeamServiceObserver.class).observeMemberUpdate(memberUpdateObserver, register);
        NIMClient.getService(TeamServiceObserver.class).observeMemberRemove(memberRemoveObserver, register);
    }

    // 群缓存通知
    public interface TeamListener {
        // 群信息变化通知
        void onTeamsChanged(List<Team> teams);

        void onTeamChanged(Team team);
    }

    /**
     * Iterated by both notifyTeamsUpdated and notifyTeamRemoved, so team updates and removals
     * reach the same listeners.
     */
    private List<TeamListener> teamListeners = new ArrayList<>();

    // 群成员缓存通知
    public interface TeamMemberListener {
        void onMembersChanged(List<TeamMember> members);

        void onMemberChanged(TeamMember member);
    }

    private List<TeamMemberListener> memberListeners = new ArrayList<>();

    // 群信息变化通知
    private Observer<List<Team>> teamUpdateObserver = new Observer<List<Team>>() {
        @Override
        public void onEvent(List<Team> teams) {
            // A null list only skips the log: cacheTeams returns on null and the listeners still
            // receive the null list.
            if (teams != null) {
                LogUtils.log("TEAM_CACHE", "team update size:" + teams.size());
            }
            cacheTeams(teams);
            notifyTeamsUpdated(teams);
        }
    };

    // 群解散通知
    private Observer<Team> teamRemoveObserver = new Observer<Team>() {
        @Override
        public void onEvent(Team team) {
            // The removed team is written back into the cache, not deleted, so getTeam keeps
            // returning it. Listeners receive it through onTeamChanged.
            cacheTeam(team);
            notifyTeamRemoved(team);
        }
    };

    // 群成员信息更新通知
    private Observer<List<TeamMember>> memberUpdateObserver = new Observer<List<TeamMember>>() {
        @Override
        public void onEvent(List<TeamMember> members) {
            // members must be non-null, because cacheMembers iterates it without a check.
            cacheMembers(members);
            notifyMembersUpdated(members);
        }
    };

    // 群成员移除通知
    private Observer<TeamMember> memberRemoveObserver = new Observer<TeamMember>() {
        @Override
        public void onEvent(TeamMember member) {
            // Like team removal, the member is stored, replacing any cached entry for that tid and
            // account. Listeners receive it through onMemberChanged.
            cacheMember(member);
            notifyMemberRemoved(member);
        }
    };

    private void notifyTeamsUpdated(List<Team> team) {
        for (TeamListener l : teamListeners) {
            l.onTeamsChanged(team);
        }
    }

    private void notifyTeamRemoved(Team team) {
        for (TeamListener l : teamListeners) {
            l.onTeamChanged(team);
        }
    }

    private void notifyMembersUpdated(List<TeamMember> members) {
        for (TeamMemberListener l : memberListeners) {
            l.onMembersChanged(members);
        }
    }

    private void notifyMemberRemoved(TeamMember member) {
        for (TeamMemberListener l : memberListeners) {
            l.onMemberChanged(member);
        }
    }

    /**
     * ***************************************** 群信息缓存******begin***************************************
     */

    // 群缓存
    private Map<String, Team> teamCache = new ConcurrentHashMap<>();

    /**
     * Checks the cache first. On a miss it calls queryTeamBlock, which blocks the calling thread,
     * and caches the result only when it is non-null. A null tid throws, since ConcurrentHashMap
     * rejects null keys.
     */
    public Team getTeam(String tid) {
        Team team = teamCache.get(tid);
        if (team == null) {
            team = NIMClient.getService(TeamService.class).queryTeamBlock(tid);
            cacheTeam(team);
        }

        return team;
    }

    public String getTeamName(String tid) {
        String teamName = tid;
        Team team = getTeam(tid);
        if (team != null) {
            // An empty name falls back to the team id. If no team is found, the tid itself is
            // returned, so getTeamName("123") with no team gives "123".
            teamName = TextUtils.isEmpty(team.getName()) ? team.getId() : team.getName();
        }
        return teamName;
    }

    public void cacheTeam(Team team) {
        if (team != null) {
            teamCache.put(team.getId(), team);
        }
    }

    private void cacheTeams(List<Team> teams) {
        if (teams == null || teams.isEmpty()) {
            return;
        }

        for (Team t : teams) {
            if (t != null) {
                teamCache.put(t.getId(), t);
            }
        }
    }

    /**
     * **************************************** 群信息缓存********end***************************************
     */

    /**
     * ***************************************** 群成员缓存******begin***************************************
     */

    // 群成员缓存 <tid-members>
    private Map<String, Map<String, TeamMember>> memberCache = new ConcurrentHashMap<>();

    /**
     * The per-team map is created on first access even if the query finds nothing. A member the
     * SDK does not return is not stored, so it is queried again on every call.
     */
    public TeamMember getTeamMember(String tid, String account) {
        Map<String, TeamMember> members = memberCache.get(tid);
        if (members == null) {
            members = new ConcurrentHashMap<>();
            memberCache.put(tid, members);
        }

        if (!members.containsKey(account)) {
            TeamMember item = NIMClient.getService(TeamService.class).queryTeamMemberBlock(tid, account);
            if (item != null) {
                members.put(account, item);
            }
        }

        // Null when neither the cache nor the blocking query has the member.
        return members.get(account);
    }

    /**
     * 获取用户显示名
     *
     * @param tid     群id
     * @param account 用户id
     * @return 显示的用户名称 （如果是自己显示“我”，如果是群成员显示群昵称，如果不是群成员显示个人昵称）
     */
    public String getUserNameForSelf(String tid, String account) {
        // account must be non-null. It is compared with NimUIKit.getAccount(), and a match
        // returns the fixed label instead of a looked-up name.
        return account.equals(NimUIKit.getAccount()) ? "我" : getDisplayName(tid, account);
    }

    /**
     * 获取用户显示名
     *
     * @param tid     群id
     * @param account 用户id
     * @return 显示的用户名称 （如果是自己显示“你”，如果是群成员显示群昵称，如果不是群成员显示个人昵称）
     */
    public String getUserNameForOther(String tid, String account) {
        // Same rule as getUserNameForSelf with a different fixed label; account must be non-null.
        return account.equals(NimUIKit.getAccount()) ? "你" : getDisplayName(tid, account);
    }

    /**
     * 获取用户展示资料（可能为群昵称或别名）
     *
     * @param tid     群id
     * @param account 用户id
     * @return 显示的用户名称 （按优先级：群昵称——别名——昵称）
     */
    public String getDisplayName(String tid, String account) {
        // Each step checks for empty as well as null, so an empty team nickname or alias falls
        // through to the next source.
        String memberNick = getTeamNick(tid, account);
        if (TextUtils.isEmpty(memberNick)) {
            memberNick = UserInfoCache.getInstance().getAlias(account);
            if (TextUtils.isEmpty(memberNick)) {
                memberNick = UserInfoCache.getInstance().getName(account);
            }
        }
        return memberNick;
    }

    /**
     * 获取群昵称
     *
     * @param tid     群id
     * @param account 用户id
     * @return 群昵称
     */
    public String getTeamNick(String tid, String account) {
        Team team = getTeam(tid);
        // An unknown team or any non-Advanced team returns null before any member lookup, so no
        // blocking member query is made.
        if (team == null || team.getType() != TeamTypeEnum.Advanced) {
            return null; // 不是高级群没有群昵称
        }

        TeamMember member = getTeamMember(tid, account);
        if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
            return member.getTeamNick();
        } else {
            return null;
        }
    }

    /**
     * Members are grouped by tid and then keyed by account. A later item for the same pair
     * replaces the earlier one.
     */
    private void cacheMember(TeamMember item) {
        if (item == null) {
            return;
        }

        Map<String, TeamMember> members = memberCache.get(item.getTid());
        if (members == null) {
            members = new ConcurrentHashMap<>();
            memberCache.put(item.getTid(), members);
        }

        members.put(item.getAccount(), item);
    }

    private void cacheMembers(List<TeamMember> members) {
        for (TeamMember item : members) {
            cacheMember(item);
        }
    }
}
