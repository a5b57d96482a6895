/*
 * Tests that PregnancyInfo.uploadUnsyncData keeps a local edit made while its upload is still
 * waiting for the server. Two records for user 7 are stored, and a local HTTP server holds every
 * request until the test has edited the second record. Once the edit is saved the server answers
 * each request with code 200. The test waits for two answers and lets follow-up work run, then
 * reloads the record from the database and expects the edited state with sync type 0.
 */
package taltedex.eh.com.datalibrary.db.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.main.MemData;

/** Pregnancy records go to the server; an edit the user makes while they are on their way stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class PregnancyInfoTest {

    /**
     * Held in a field so tearDown can stop the server even when the test fails part way.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        // Resets the in-memory user, including the userId set below, so that no later test starts
        // signed in as user 7.
        MemData.clear();
    }

    @Test
    public void anEditMadeDuringTheUploadIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        // The signed-in user id matches the user_id given to both records.
        MemData.userId = 7L;
        PregnancyInfoDao dao = DBManager.getDaoInstance().getPregnancyInfoDao();
        for (String id : new String[]{"p-1", "p-2"}) {
            PregnancyInfo info = new PregnancyInfo();
            info.setUser_id(7L);
            info.setClient_unique_id(id);
            dao.insert(info);
        }
        CountDownLatch edited = new CountDownLatch(1);
        AtomicInteger answered = new AtomicInteger();
        // Each request blocks on the latch until the edit is saved, and the counter records how
        // many were answered; the test later waits for it to reach two.
        server = TestSetup.startServer(exchange -> {
            try {
                edited.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            answered.incrementAndGet();
        });
        // Builds the base URL from App.API_BASE_URL and adds a trailing slash.
        App.API_EZ_BASE_URL = App.API_BASE_URL + "/";

        // The call has to return while the server is still holding its requests, because the edit
        // below must happen before the latch is released.
        new PregnancyInfo().uploadUnsyncData();
        // meanwhile the user ends the second pregnancy on its edit screen
        PregnancyInfo second = dao.queryBuilder().where(PregnancyInfoDao.Properties.Client_unique_id.eq("p-2")).unique();
        // Raising update_datetime by one makes the stored row newer than the copy that the upload
        // sent.
        second.setUpdate_datetime(second.getUpdate_datetime() + 1);
        second.setState_datetime(1234L);
        second.setState(2);
        dao.update(second);
        // Only now does the server answer the requests.
        edited.countDown();
        TestSetup.await(() -> answered.get() == 2);
        // The extra steps give the upload's reply handling further turns after both answers, so
        // any write it makes back to the row happens before the checks.
        for (int i = 0; i < 10; i++) TestSetup.step();

        // detachAll empties greenDAO's identity scope, so the query reloads the row from the
        // database instead of returning the cached `second` object.
        dao.detachAll();
        PregnancyInfo stored = dao.queryBuilder().where(PregnancyInfoDao.Properties.Client_unique_id.eq("p-2")).unique();
        assertEquals(2, stored.getState());
        assertEquals(0, stored.getSyncType());
    }
}
