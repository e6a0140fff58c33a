/*
 * Builds the display text of team notification messages, naming the sender through TeamCache.
 */
package com.elnedex.yuebaobao.nim.session.helper;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.elnedex.yuebaobao.nim.team.TeamCache;

/**
 * Text shown for a team notification message.
 */
public class MsgNotificationHelper {

    /**
     * "你更新了群头像" / "<name> 更新了群资料" for team updates (the sender named as the team shows
     * it); for any other notification its own content, or "" when it has none.
     */
    public static String getMsgShowText(IMMessage message, String teamId) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof UpdateTeamAttachment) {
            String from = TeamCache.getInstance().getUserNameForOther(teamId, message.getFromAccount());
            // Any update that includes the icon reads as an icon update, even when other fields
            // changed with it; every other update reads as a profile update.
            boolean icon = ((UpdateTeamAttachment) attachment).getUpdatedFields().containsKey(TeamFieldEnum.ICON);
            return from + (icon ? " 更新了群头像" : " 更新了群资料");
        }
        // Null content becomes an empty string, so callers always get a string.
        return message.getContent() == null ? "" : message.getContent();
    }
}
