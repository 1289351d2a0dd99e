// Stand-in for the game server (see BackEndServer): answers the game centre's message codes over
// one in-memory account.
package standin;

import com.google.gson.JsonObject;

final class GameBackEnd {
    private GameBackEnd() {
    }

    static synchronized JsonObject answer(int code, JsonObject request) {
        JsonObject answer = new JsonObject();
        switch (code) {
            case 101009:
                break;
            default:
                return error(404, "unknown message " + code);
        }
        answer.addProperty("errorCode", 0);
        return answer;
    }

    static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", message);
        return answer;
    }
}
