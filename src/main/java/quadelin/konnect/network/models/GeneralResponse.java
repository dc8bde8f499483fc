package quadelin.konnect.network.models;

import java.util.ArrayList;

/**
 * The server's reply: a message ("success" when it worked) and the items asked for.
 */
public class GeneralResponse<T> {

    private String returnMessage;
    private ArrayList<T> returnData;

    public String getReturnMessage() {
        return returnMessage;
    }

    public ArrayList<T> getReturnData() {
        return returnData;
    }
}
