// Stand-in for the game's server (lolipop_scripts/Save.php, Load.php, LoadSale.php and
// LoadSettings.php), which cannot be had here: a small HTTP server on loopback that keeps each
// player's saved fields and answers the sale factors and the ad cooldown from its own settings.
// Started alone by mvn -q test-compile exec:exec@server -Dserver.port=PORT (the README); the
// game's setting game.server=http://127.0.0.1:PORT points the game at it.
package com.dalrorix.match3puzzle.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameServerStandIn
{
    private static final String[] SAVED_FIELDS = { "_gold", "_bonus_0", "_bonus_1", "_bonus_2", "_bonus_3", "_levels" };
    private static final String[] SALE_ITEMS = { "gold_per_1_dollar", "gold_per_2_dollars", "gold_per_3_dollars",
            "gold_per_5_dollars", "gold_per_10_dollars", "gold_per_15_dollars" };

    /** The factor of each gold pack, in the order of SALE_ITEMS: 1 is no sale. */
    public final float[] SaleFactors = { 1, 1, 1, 1, 1, 1 };
    public int AdCooldownMinutes = 90;
    public final Map<String, Map<String, String>> Players = new HashMap<String, Map<String, String>>();

    private final HttpServer _Server;

    public GameServerStandIn(int port) throws IOException
    {
        _Server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        _Server.createContext("/lolipop_scripts/Save.php", exchange -> Answer(exchange, Save(ReadForm(exchange))));
        _Server.createContext("/lolipop_scripts/Load.php", exchange -> Answer(exchange, Load(ReadForm(exchange))));
        _Server.createContext("/lolipop_scripts/LoadSale.php", exchange -> Answer(exchange, Sales()));
        _Server.createContext("/lolipop_scripts/LoadSettings.php", exchange -> Answer(exchange, "" + AdCooldownMinutes));
        _Server.start();
    }

    /** The value of the game.server setting that points the game at this server. */
    public String Address()
    {
        return "http://127.0.0.1:" + _Server.getAddress().getPort();
    }

    public void Stop()
    {
        _Server.stop(0);
    }

    private synchronized String Save(Map<String, String> form)
    {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (String name : SAVED_FIELDS)
        {
            if (form.containsKey(name)) fields.put(name, form.get(name));
        }
        Players.put(form.get("_name"), fields);
        return "";
    }

    private synchronized String Load(Map<String, String> form)
    {
        Map<String, String> fields = Players.get(form.get("_name"));
        if (fields == null) return "";
        StringBuilder answer = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet())
        {
            answer.append(answer.length() > 0 ? "&" : "").append(field.getKey()).append('=').append(field.getValue());
        }
        return answer.toString();
    }

    private String Sales()
    {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < SALE_ITEMS.length; i++)
        {
            answer.append(i > 0 ? "&" : "").append(SALE_ITEMS[i]).append('=').append(SaleFactors[i]);
        }
        return answer.toString();
    }

    private static Map<String, String> ReadForm(HttpExchange exchange) throws IOException
    {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&"))
        {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
        }
        return form;
    }

    private static void Answer(HttpExchange exchange, String text) throws IOException
    {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        // An empty answer goes out chunked (length 0), so the game still reads an empty text.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException
    {
        GameServerStandIn server = new GameServerStandIn(Integer.parseInt(args[0]));
        System.out.println("game server stand-in at " + server.Address());
    }
}
