package com.elnedex.yuebaobao.db;

import com.elnedex.yuebaobao.db.entity.IDSearchEntity;
import com.elnedex.yuebaobao.db.gen.IDSearchEntityDao;
import com.elnedex.yuebaobao.db.helper.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The search history as HomeSearchActivity keeps it: rows written through DaoManager, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaoManagerTest {

    @Test
    public void searchHistoryIsWrittenAndReadBackNewestFirst() {
        new DaoManager(RuntimeEnvironment.getApplication());
        IDSearchEntityDao dao = DaoManager.getIDSearchEntityDao();
        dao.insert(new IDSearchEntity(null, "1001", 100L, "user", 1, 1));
        dao.insert(new IDSearchEntity(null, "2002", 300L, "room", 2, 1));

        List<IDSearchEntity> rows = dao.queryBuilder().orderDesc(IDSearchEntityDao.Properties.SearchTime).build().list();
        assertEquals(2, rows.size());
        assertEquals("2002", rows.get(0).getYbbId());

        dao.deleteAll();
        assertEquals(0, dao.queryBuilder().build().list().size());
    }
}
