/*
 * Stand-in for OpenAI's API (completions and image generation), which can't be reached from here:
 * a small HTTP server on this machine answering in the JSON that intellijava.core reads. It needs a
 * bearer key. A completion states the prompt back as a sentence, in the prompt's own words and
 * language; an image request gets URLs of PNG images this server makes, in a colour the prompt
 * names (or one derived from it), of the size asked for.
 *
 * intellijava.core reads its server addresses from config.properties on the class path; the run's
 * copy (src/test/resources/config.properties) sets url.openai.base=http://127.0.0.1:18089.
 * Start: mvn -q compile exec:java -Dexec.mainClass=server.OpenAiServer -Dexec.args="18089"
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class OpenAiServer {
	public static final int PORT = 18089;
	private static final Map<String, Color> COLOURS = Map.of("red", Color.RED, "green", Color.GREEN, "blue", Color.BLUE,
			"yellow", Color.YELLOW, "black", Color.BLACK, "white", Color.WHITE);

	private final HttpServer mServer;
	private final Map<String, byte[]> mImages = new ConcurrentHashMap<>();
	private final List<JsonObject> mRequests = new CopyOnWriteArrayList<>();

	public OpenAiServer(int port) throws IOException{
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/v1/completions", exchange -> {
			JsonObject request = read(exchange);
			if(request == null) return;
			JsonObject choice = new JsonObject();
			choice.addProperty("text", "\n\n" + statement(request.get("prompt").getAsString()));
			choice.addProperty("index", 0);
			choice.addProperty("finish_reason", "stop");
			JsonArray choices = new JsonArray();
			choices.add(choice);
			JsonObject answer = new JsonObject();
			answer.addProperty("object", "text_completion");
			answer.addProperty("model", request.has("model") ? request.get("model").getAsString() : "");
			answer.add("choices", choices);
			respond(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
		});
		mServer.createContext("/v1/images/generations", exchange -> {
			JsonObject request = read(exchange);
			if(request == null) return;
			String prompt = request.get("prompt").getAsString();
			String[] size = (request.has("size") ? request.get("size").getAsString() : "256x256").split("x");
			int count = request.has("n") ? request.get("n").getAsInt() : 1;
			JsonArray data = new JsonArray();
			for(int i = 0; i < count; i++){
				String path = "/images/" + (mImages.size() + 1) + ".png";
				mImages.put(path, png(colourOf(prompt), Integer.parseInt(size[0]), Integer.parseInt(size[1])));
				JsonObject image = new JsonObject();
				image.addProperty("url", "http://127.0.0.1:" + mServer.getAddress().getPort() + path);
				data.add(image);
			}
			JsonObject answer = new JsonObject();
			answer.add("data", data);
			respond(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
		});
		mServer.createContext("/images/", exchange -> {
			byte[] image = mImages.get(exchange.getRequestURI().getPath());
			if(image == null){
				respond(exchange, 404, "text/plain", new byte[0]);
			}else{
				respond(exchange, 200, "image/png", image);
			}
		});
	}

	public OpenAiServer start(){
		mServer.start();
		return this;
	}

	public void stop(){
		mServer.stop(0);
	}

	/** The requests the models got, as sent. */
	public List<JsonObject> getRequests(){
		return mRequests;
	}

	/** The prompt as a sentence: trimmed, without its question mark, ending in a full stop. */
	static String statement(String prompt){
		String text = prompt.trim().replaceAll("[?;\\u037E]+$", "");
		return text.isEmpty() ? "" : text + ".";
	}

	private static Color colourOf(String prompt){
		for(String word : prompt.toLowerCase().split("\\W+")){
			if(COLOURS.containsKey(word)) return COLOURS.get(word);
		}
		return new Color(prompt.hashCode() & 0xFFFFFF);
	}

	private static byte[] png(Color colour, int width, int height) throws IOException{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for(int x = 0; x < width; x++){
			for(int y = 0; y < height; y++){
				image.setRGB(x, y, colour.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** The request's JSON, or null after answering 401 when it has no bearer key. */
	private JsonObject read(HttpExchange exchange) throws IOException{
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if(authorization == null || authorization.trim().equals("Bearer")){
			respond(exchange, 401, "application/json", "{\"error\": {\"message\": \"No API key\"}}".getBytes(StandardCharsets.UTF_8));
			return null;
		}
		JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
		mRequests.add(request);
		return request;
	}

	private static void respond(HttpExchange exchange, int status, String type, byte[] body) throws IOException{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try(OutputStream out = exchange.getResponseBody()){
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException{
		OpenAiServer server = new OpenAiServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT).start();
		System.out.println("OpenAI stand-in on port " + server.mServer.getAddress().getPort());
	}
}
