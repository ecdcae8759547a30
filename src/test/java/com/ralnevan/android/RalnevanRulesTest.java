/*
 * Checks the rules the SDK's request handling relies on, with the native layer replaced by
 * ShadowJNIProxy. Callbacks are pushed into CallbackRegistry for an int id, and that id comes back
 * as request_id in JSON passed to JNIProxy.onCompleteSocialAPIRequest. Separate tests check the
 * OAuth query signature against a recomputed HMAC-SHA1 and check that the JSON factories accept
 * absent fields.
 */
package com.ralnevan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnevan.android.bank.Debit;
import com.ralnevan.android.social.PagingResult;
import com.ralnevan.android.social.common.Profanity;
import com.ralnevan.android.social.common.Service;
import com.ralnevan.android.utils.CallbackRegistry;
import com.ralnevan.android.utils.Credentials;
import com.ralnevan.android.utils.Crypt;
import com.ralnevan.android.utils.OAuth;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the SDK's jobs rest on: callbacks kept by id, OAuth signing, and the JSON factories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJNIProxy.class)
public class RalnevanRulesTest {

	@Test
	public void completionReachesItsCallbackOnceExceptPickerEvents() {
		final ArrayList<Object> got = new ArrayList<Object>();
		// The int id returned by push is sent back as a string in request_id, which is how the
		// completion finds this callback.
		String id = Integer.toString(CallbackRegistry.getInstance().push(new Profanity.OnCheckProfanityComplete() {
			public void onSuccess(boolean profane) { got.add(profane); }
			public void onError(Error error) { got.add(error.getCode()); }
		}));
		String answer = "{\"request_id\":\"" + id + "\",\"method\":12,\"result\":true,\"profane\":true}";
		JNIProxy.onCompleteSocialAPIRequest(answer);
		// The same answer is delivered twice; the second finds no registered callback, so got
		// holds a single true.
		JNIProxy.onCompleteSocialAPIRequest(answer);
		assertEquals(Arrays.asList((Object)true), got);
		assertNull(CallbackRegistry.getInstance().get(id));

		String picker = Integer.toString(CallbackRegistry.getInstance().push(new Service.OnFriendPickerComplete() {
			public void onPicked(ArrayList<String> userIds) { got.add(userIds); }
			public void onInviteSent(ArrayList<String> userIds) { got.add("invited"); }
			public void onDismiss() { got.add("dismiss"); }
		}));
		// a popped id is not handed out again
		assertNotEquals(id, picker);
		String head = "{\"request_id\":\"" + picker + "\",\"method\":14,\"result\":true,";
		// A picked event leaves the picker's callback registered: afterwards the first dismiss
		// still reaches it.
		JNIProxy.onCompleteSocialAPIRequest(head + "\"case\":\"picked\",\"picked_user_ids\":[\"u3\"]}");
		JNIProxy.onCompleteSocialAPIRequest(head + "\"case\":\"dismiss\"}");
		// The first dismiss removes the callback, so this repeat adds nothing, and got ends as
		// true, the picked list and one dismiss.
		JNIProxy.onCompleteSocialAPIRequest(head + "\"case\":\"dismiss\"}");
		assertEquals(Arrays.asList(true, Arrays.asList("u3"), "dismiss"), got);
	}

	@Test
	public void oauthSignsTheSortedParametersWithBothSecrets() throws Exception {
		// RFC 2202, HMAC-SHA1 test case 2.
		assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=", Crypt.hmacSHA1("Jefe", "what do ya want for nothing?"));

		Credentials credentials = new Credentials("ckey", "csecret");
		credentials.setToken("tok", "tsecret");
		OAuth oauth = new OAuth();
		oauth.setCredentials(credentials);
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("q", "a b");
		oauth.completeRequest("GET", "http://localhost/api", params);

		String query = oauth.getQueryStrings();
		String signature = null;
		String signed = "";
		// Takes the signature out of the query and rejoins the remaining pairs in their given
		// order. This recomputation holds only if the query already lists its pairs sorted and
		// percent-encoded.
		for (String pair : query.split("&")) {
			if (pair.startsWith("oauth_signature=")) {
				signature = URLDecoder.decode(pair.substring("oauth_signature=".length()), "UTF-8");
			} else {
				signed += (signed.length() > 0 ? "&" : "") + pair;
			}
		}
		// The space in "a b" must be encoded as %20, not +.
		assertTrue(query.contains("oauth_token=tok") && query.contains("q=a%20b"));
		// The base string is the method, the encoded URL and the encoded parameter string joined
		// by '&'; the key joins the consumer secret and the token secret with '&'.
		String base = "GET&" + URLEncoder.encode("http://localhost/api", "UTF-8") + "&" + URLEncoder.encode(signed, "UTF-8");
		assertEquals(Crypt.hmacSHA1("csecret&tsecret", base), signature);
	}

	@Test
	public void jsonFactoriesTolerateAbsentPagingAndItems() throws Exception {
		// A null paging object gives a result whose total is 0 instead of throwing.
		assertEquals(0, PagingResult.createFromJson(null).getTotal());
		assertEquals(7, PagingResult.createFromJson(new JSONObject("{\"start\":5,\"count\":2,\"total\":7}")).getTotal());

		Debit.Transaction bare = Debit.Transaction.createFromJson(new JSONObject("{\"id\":\"9\",\"state\":\"open\"}"));
		assertEquals("open", bare.getState());
		// A transaction with no items field gives an empty list, not null.
		assertTrue(bare.getItems().isEmpty());
	}
}
