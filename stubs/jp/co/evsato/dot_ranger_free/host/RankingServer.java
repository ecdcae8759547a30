/*
 * Stand-in for the game's ranking server (http://<Global.getIPAddress()>/users...). It listens on
 * loopback, keeps what is posted in memory and serves it back per stage, difficulty and country,
 * best score first, as the one-line JSON that Ranking and SceneRanking read:
 *   GET  /users/index/{stage}/{difficulty}/.json          world list
 *   GET  /users/index/{stage}/{difficulty}/{kokki}/.json  one country's list
 *   POST /users.json?app=1  (form: id, name, score, kokki, stage, difficulty, first..fourth)
 *        answers {"id":"..."}; an id of "" or "null" is a new player and gets a new id.
 * One record per (id, stage, difficulty): the best score, the latest name, country and party.
 * Each request is printed as it is answered.
 */
package jp.co.evsato.dot_ranger_free.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.evsato.dot_ranger_free.RankingData;

public class RankingServer implements HttpHandler {
	private static final int LIST_MAX = 100;

	private final HttpServer mServer;
	private final List<RankingData> mRecords = new ArrayList<RankingData>();
	private int mLastId = 0;

	/**
	 * Starts listening on 127.0.0.1; port 0 takes a free one (see getAddress).
	 */
	public RankingServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/users", this);
		mServer.start();
	}

	/**
	 * host:port, the form Global.getIPAddress() returns.
	 */
	public String getAddress() {
		return "127.0.0.1:" + mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String[] part = path.split("/");
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String answer = null;
		try {
			if ("POST".equals(ex.getRequestMethod()) && path.equals("/users.json")) {
				answer = "{\"id\":" + quote(post(form(body))) + "}";
			} else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/users/index/")
					&& path.endsWith("/.json") && (part.length == 6 || part.length == 7)) {
				// part: "", users, index, stage, difficulty, [kokki,] .json
				answer = list(Integer.parseInt(part[3]), Integer.parseInt(part[4]),
						part.length == 7 ? Integer.valueOf(part[5]) : null);
			}
		} catch (NumberFormatException e) {
			answer = null;
		}
		System.out.println("ranking server: " + ex.getRequestMethod() + " " + ex.getRequestURI()
				+ (body.isEmpty() ? "" : " " + body) + " -> " + (answer == null ? "404" : answer));
		byte[] out = (answer == null ? "" : answer + "\n").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static Map<String, String> form(String body) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	private static int number(Map<String, String> form, String key) {
		String v = form.get(key);
		return v == null ? -1 : Integer.parseInt(v);
	}

	private synchronized String post(Map<String, String> form) {
		String id = form.get("id");
		if (id == null || id.isEmpty() || id.equals("null")) {
			id = Integer.toString(++mLastId);
		}
		int stage = number(form, "stage");
		int difficulty = number(form, "difficulty");
		RankingData rd = null;
		for (RankingData r : mRecords) {
			if (r.id.equals(id) && r.stage == stage && r.difficulty == difficulty) {
				rd = r;
			}
		}
		if (rd == null) {
			rd = new RankingData();
			rd.id = id;
			rd.stage = stage;
			rd.difficulty = difficulty;
			rd.score = Integer.MIN_VALUE;
			mRecords.add(rd);
		}
		rd.name = form.get("name") == null ? "" : form.get("name");
		rd.score = Math.max(rd.score, number(form, "score"));
		rd.kokki = number(form, "kokki");
		rd.first = number(form, "first");
		rd.second = number(form, "second");
		rd.third = number(form, "third");
		rd.fourth = number(form, "fourth");
		return id;
	}

	private synchronized String list(int stage, int difficulty, Integer kokki) {
		List<RankingData> hits = new ArrayList<RankingData>();
		for (RankingData r : mRecords) {
			if (r.stage == stage && r.difficulty == difficulty && (kokki == null || r.kokki == kokki)) {
				hits.add(r);
			}
		}
		hits.sort((a, b) -> Integer.compare(b.score, a.score));
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < hits.size() && i < LIST_MAX; i++) {
			RankingData r = hits.get(i);
			sb.append(i == 0 ? "{" : ",{")
					.append("\"id\":").append(quote(r.id))
					.append(",\"android_id\":\"\",\"name\":").append(quote(r.name))
					.append(",\"score\":").append(r.score)
					.append(",\"kokki\":").append(r.kokki)
					.append(",\"stage\":").append(r.stage)
					.append(",\"difficulty\":").append(r.difficulty)
					.append(",\"first\":").append(r.first)
					.append(",\"second\":").append(r.second)
					.append(",\"third\":").append(r.third)
					.append(",\"fourth\":").append(r.fourth).append("}");
		}
		return sb.append("]").toString();
	}

	/**
	 * A JSON string with everything outside printable ASCII as \\uXXXX, since the game reads the
	 * answer in the device's default charset.
	 */
	private static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}
}
