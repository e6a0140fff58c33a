/*
 * Keeps unsent message drafts in a memory map, one per account key, mirrored by a greenDAO table.
 * Whenever a save or delete changes a draft, it posts an EventNimRefresh on the default EventBus
 * so the session list can redraw. loadDrafts must run first to fill the map from the table, and it
 * drops rows with empty content along the way. getDraft answers only from memory, while saveDraft,
 * deleteDraft and clearDrafts change both memory and table.
 */
package com.elnedex.yuebaobao.nim.team;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.elnedex.yuebaobao.db.entity.MsgDraftEntity;
import com.elnedex.yuebaobao.db.gen.MsgDraftEntityDao;
import com.elnedex.yuebaobao.db.helper.DaoManager;
import com.elnedex.yuebaobao.eventbus.EventNimRefresh;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 草稿管理.
 */
public class MsgDraftCache {
    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static MsgDraftCache instance;
    /**
     * Keyed by account only, so a draft for another session type of the same account replaces the
     * entry.
     */
    private Map<String, MsgDraftEntity> drafts = new HashMap<String, MsgDraftEntity>();

    private MsgDraftCache() {

    }

    public static MsgDraftCache getInstance() {
        if (instance == null) {
            instance = new MsgDraftCache();
        }
        return instance;
    }

    public void loadDrafts() {
        MsgDraftEntityDao dao = DaoManager.getMsgDraftEntityDao();
        // Reads every row; rows are not filtered by session type or status here.
        List<MsgDraftEntity> allDrafts = dao.queryBuilder().list();
        List<MsgDraftEntity> invalidDrafts = new ArrayList<>();

        if (!CollectionUtils.isEmpty(allDrafts)) {
            for (MsgDraftEntity draft : allDrafts) {
                if (!TextUtils.isEmpty(draft.getContent())) {
                    // When two rows share an account, the later row overwrites the earlier one in
                    // the map.
                    drafts.put(draft.getAccount(), draft);
                } else {
                    invalidDrafts.add(draft);
                }
            }
        }

        if (!invalidDrafts.isEmpty()) {
            // Rows with null or empty content are removed from the table in one transaction
            // instead of being kept.
            dao.deleteInTx(invalidDrafts);
        }
    }

    public MsgDraftEntity getDraft(String account, int sessionType) {
        MsgDraftEntity draft = drafts.get(account);
        // Three checks must all pass for a cached draft: the same session type, a status equal to
        // draft, and non-empty content; otherwise the result is null.
        if (draft != null && draft.getSessionType() == sessionType && MsgStatusEnum.draft == MsgStatusEnum.statusOfValue(draft.getMsgStatus())
                && (!TextUtils.isEmpty(draft.getContent()))) {
            return draft;
        } else {
            return null;
        }
    }

    public void saveDraft(String account, int sessionType, String content) {
        MsgDraftEntity draft = drafts.get(account);
        MsgDraftEntityDao dao = DaoManager.getMsgDraftEntityDao();
        // A missing entry or a different session type starts a fresh row, and the map entry for
        // the account is then replaced by it.
        if (draft == null || sessionType != draft.getSessionType()) {
            draft = new MsgDraftEntity();
            draft.setContent(content);
            draft.setMessageTime(System.currentTimeMillis());
            draft.setSessionType(sessionType);
            draft.setAccount(account);
            draft.setMsgStatus(MsgStatusEnum.draft.getValue());
            dao.insert(draft);
            drafts.put(account, draft);

            // 通知会话列表刷新
            postRefresh();
        } else {
            // Unchanged text skips both the table write and the refresh event.
            if (TextUtils.equals(draft.getContent(), content)) {
                return;
            }
            draft.setContent(content);
            draft.setMessageTime(System.currentTimeMillis());
            dao.update(draft);
            drafts.put(account, draft);

            // 通知会话列表刷新
            postRefresh();
        }
    }

    public void deleteDraft(String account, int sessionType) {
        // The entry leaves memory first; the row is deleted and the refresh posted only when the
        // session type matches.
        MsgDraftEntity draft = drafts.remove(account);
        MsgDraftEntityDao dao = DaoManager.getMsgDraftEntityDao();
        if (draft != null && sessionType == draft.getSessionType()) {
            dao.delete(draft);

            // 通知会话列表刷新
            postRefresh();
        }
    }

    public void clearDrafts() {
        drafts.clear();
        // Empties the table as well as memory; no refresh event is posted here.
        DaoManager.getMsgDraftEntityDao().deleteAll();
    }

    private void postRefresh() {
        EventNimRefresh event = new EventNimRefresh();
        EventBus.getDefault().post(event);
    }
}
