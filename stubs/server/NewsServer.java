/*
 * Stand-in for the app's news server (its own back end, which can't be reached from here): a small
 * HTTP server on this machine that keeps the devices that register (answering "success") and
 * serves the news it holds, in the JSON that news.connection.API reads.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=server.NewsServer -Dexec.args="8081 news.json"
 * (port, and optionally a JSON file holding an array of news), then run the app with
 * -Dkastoriapaths.news.url=http://127.0.0.1:8081/
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsServer {
	private final HttpServer mServer;
	private final List<JsonObject> mDevices = Collections.synchronizedList(new ArrayList<>());
	private final JsonArray mNews = new JsonArray();

	public NewsServer(int port) throws IOException{
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/api/devices", exchange -> {
			JsonObject device = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
			mDevices.add(device);
			JsonObject answer = new JsonObject();
			answer.addProperty("status", "success");
			respond(exchange, answer);
		});
		mServer.createContext("/api/news", exchange -> {
			JsonObject answer = new JsonObject();
			answer.addProperty("status", "success");
			synchronized(mNews){
				answer.add("news", mNews.deepCopy());
			}
			respond(exchange, answer);
		});
	}

	public NewsServer start(){
		mServer.start();
		return this;
	}

	public void stop(){
		mServer.stop(0);
	}

	/** The address the app's RestAdapter takes as its base URL. */
	public String getUrl(){
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
	}

	public void addNews(long id, String title, String briefContent, String image){
		JsonObject news = new JsonObject();
		news.addProperty("id", id);
		news.addProperty("title", title);
		news.addProperty("brief_content", briefContent);
		news.addProperty("image", image);
		synchronized(mNews){
			mNews.add(news);
		}
	}

	/** The devices registered so far, as the app sent them. */
	public List<JsonObject> getDevices(){
		return new ArrayList<>(mDevices);
	}

	private static void respond(HttpExchange exchange, JsonObject answer) throws IOException{
		byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try(OutputStream out = exchange.getResponseBody()){
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException{
		NewsServer server = new NewsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
		if(args.length > 1){
			JsonArray news = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).getAsJsonArray();
			news.forEach(item -> server.mNews.add(item));
		}
		server.start();
		System.out.println("News server at " + server.getUrl());
	}
}
