// Stand-in for the game's real server: the handler of one request command.
package server;

import com.badlogic.gdx.utils.JsonValue;

/**
 * Stand-in server (stands in for the game's real server): answers one request command.
 * body is the parsed JSON payload, an empty object when the payload is not JSON (the RSA
 * requests, the raw JPEG of 61); the raw bytes are in c.payload.
 */
public interface Handler {
    void handle(Client c, JsonValue body) throws Exception;
}
