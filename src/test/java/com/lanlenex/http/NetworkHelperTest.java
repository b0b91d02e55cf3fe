package com.lanlenex.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlenex.ShopApplication;
import com.lanlenex.ShopTest;
import com.lanlenex.http.callback.BaseCallback;
import com.lanlenex.http.entity.BeforeRequest;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class NetworkHelperTest extends ShopTest {

    /** Records the callbacks in the order they arrive, with the resultCode of each body. */
    static class Recorder extends BaseCallback {
        /**
         * One entry per callback, in arrival order; bodies are reduced to their resultCode.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onBeforeRequest(BeforeRequest request, int id) {
            calls.add("before");
        }

        @Override
        public void onSuccess(String response, int id) {
            // Adding the resultCode shows that the server's refusals still come through here.
            calls.add("success " + new JsonBaseEntity(response).getResultCode());
        }

        @Override
        public void onError(String response, int id) {
            calls.add("error");
        }

        @Override
        public void onTokenError(String response, int id) {
            calls.add("token " + new JsonBaseEntity(response).getResultCode());
        }

        @Override
        public void onFailure(FailRequestCall call, Exception e, int id) {
            calls.add("failure");
        }

        @Override
        public void onAfter(int id) {
            calls.add("after");
        }
    }

    private List<String> post(String url, Map<String, String> params) {
        Recorder r = new Recorder();
        NetworkHelper.getInstance().post(url, "test", params, r);
        // "after" is the last callback; a call that never ends fails waitFor after ten seconds.
        waitFor(() -> r.calls.contains("after"));
        return r.calls;
    }

    @Test
    public void eachAnswerReachesItsCallbackBetweenBeforeAndAfter() {
        Map<String, String> splash = new HashMap<>();
        splash.put("machineType", "5");
        assertEquals(List.of("before", "success 200", "after"), post(UrlManager.getSplashScreen(), splash));

        // A refusal by the server is still an answer: the caller reads its resultCode.
        Map<String, String> code = new HashMap<>();
        code.put("mobileNo", "13800000001");
        code.put("codeKey", "loginKey");
        code.put("verCode", "0000x");
        List<String> refused = post(UrlManager.verificationCode(), code);
        assertEquals("success", refused.get(1).split(" ")[0]);
        assertTrue(!refused.get(1).endsWith(" 200"));

        assertEquals(List.of("before", "error", "after"), post("http://www.shop-api.example:86/wap/none.mvc", null));
    }

    @Test
    public void tokenCodesGoToOnTokenErrorAndTheTokenIsSent() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "1");
        // Without a login no token goes out and the answer goes to onTokenError with 401.
        assertEquals("token 401", post(UrlManager.getUserInfoDetail(), params).get(1));

        login(1);
        assertEquals("success 200", post(UrlManager.getUserInfoDetail(), params).get(1));
        // The same token, now expired on the server, comes back as 202.
        server.state().expireToken(com.lanlenex.util.UserLocalUtil.getToken(ShopApplication.getInstance()));
        assertEquals("token 202", post(UrlManager.getUserInfoDetail(), params).get(1));
    }

    @Test
    public void aNetworkFailureGoesToOnFailure() throws IOException {
        int closedPort;
        // Binding port 0 gets a free port; closing the socket leaves nothing listening, so the
        // connection is refused and onFailure runs. stopServer restores the property.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        assertEquals(List.of("before", "failure", "after"), post(UrlManager.getSplashScreen(), null));
    }

    @Test
    public void aCancelledRequestCallsNothingBack() throws InterruptedException {
        Recorder r = new Recorder();
        NetworkHelper.getInstance().post(UrlManager.getSplashScreen(), "cancelled", null, r);
        // Cancelled by its tag straight after posting, before any answer can arrive.
        NetworkHelper.getInstance().cancel("cancelled");
        Thread.sleep(300);
        // The sleep gives a reply time to come; one idle pass then runs any callback it posted
        // before the check. Only "before" may remain: not even onAfter follows a cancel.
        waitFor(() -> true);
        assertEquals(List.of("before"), r.calls);
    }
}
