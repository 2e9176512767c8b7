/*
 * Converts between JSON text and the SDK's maps and model objects using Gson and org.json, and
 * extracts the payload of a JWT. Each method builds its own parser, so the class holds no state
 * and its methods do not depend on one another. Most readers turn empty input or a null parse
 * result into an empty object instead of returning null.
 */
package com.valsaro.tmoid.sdk.impl.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.UserInput;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;
import com.valsaro.tmoid.sdk.impl.userInfoDetails.UserInfoDetails;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public JsonUtils(){}

    /**
     * Reads a JSON array of single-pair objects into one flat map; for example
     * [{"a":"1"},{"b":"2"}] yields {a=1, b=2}. Null or empty input gives an empty map. If the
     * stripped text also fails to parse, the error is logged and an empty map is returned.
     */
    public HashMap<String, String> convertListOfHashMapJsonStringToHashMap(String jsonString) {

        if(jsonString==null||jsonString.equals("")){
            return new HashMap<>();
        }
        HashMap<String,String> modelHashMap = new HashMap<>();
        // When the input does not parse as it is, every backslash and double quote is stripped and
        // the result parsed instead, so a value that contains quotes or backslashes loses them.
        String cleanAdditionalData = jsonString.replace("\\","").replace("\"","");
        try {

            JSONArray array;
            try {
                array = new JSONArray(jsonString);
            } catch (JSONException rawErr) {
                array = new JSONArray(cleanAdditionalData);
            }

            Gson gson = new Gson();
            Type type = new TypeToken<List<HashMap<String, String>>>(){}.getType();
            // The org.json pass only decides which text is valid; its array is serialized again so
            // Gson can bind it to a typed list of string maps.
            List<HashMap<String, String>> list = gson.fromJson(array.toString(), type);

            for (HashMap<String, String> hashMap : list) {
                // Only one key of each element is read, so elements are expected to hold a single
                // pair; with more, the key taken depends on HashMap order. A later element with
                // the same key overwrites an earlier one.
                String key = hashMap.keySet().iterator().next();
                String value = hashMap.get(key);
                modelHashMap.put(key,value);
            }

        }catch(JSONException jsonErr){
            jsonErr.printStackTrace();
        }

        return modelHashMap;
    }

    public HashMap<String, String> convertJsonStringToHashMap(String jsonString) {
        if(jsonString==null||jsonString.equals("")){
            return new HashMap<>();
        }
        // Gson returns null for the literal JSON null, which is turned into an empty map below.
        HashMap<String,String> response = new Gson().fromJson(jsonString, new HashMap<String,String>().getClass());
        if(response==null){
            return new HashMap<>();
        } else{
            return response;
        }
    }

    public String convertHashMapToJsonString(HashMap<String,String> mapping){
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        return  gson.toJson(mapping);
    }

    /**
     * Builds {"UUID": ..., "Session_Number": ...} from the token; if a put fails, the object is
     * returned with whatever was added before the failure.
     */
    public JSONObject getResponseBody(AccessToken accessToken) {
        JSONObject responseJsonObject = new JSONObject();
        try {
            responseJsonObject.put("UUID", accessToken.uuid());
            responseJsonObject.put("Session_Number", accessToken.session_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseJsonObject;
    }

    public JSONObject getResponseBodyAuthCode(AuthCode authCode) {
        JSONObject responseJsonObject = new JSONObject();
        try {
            responseJsonObject.put("UUID", authCode.uuid());
            responseJsonObject.put("Session_Number", authCode.session_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseJsonObject;
    }


    public  String getUserInfoDetails(UserInfoDetails details) {
        Gson gson = new Gson();
        String json = gson.toJson(details);
        return json;
    }

    public UserInfoDetails getUserInfoDetailsObject(String jsonString){
        Gson gson = new Gson();
        // A null result, which Gson gives for null or empty text, becomes a blank UserInfoDetails.
        UserInfoDetails details  = gson.fromJson(jsonString, UserInfoDetails.class);
        if(details==null){
            return new UserInfoDetails();
        }
        return  details;
    }

    /**
     * The input must not be null, since equals is called on it; an empty string gives a blank
     * UserInput without calling Gson.
     */
    public UserInput getUserInputObject(String json){
        if(json.equals("")){
            return new UserInput();
        }
        Gson gson = new Gson();
        return gson.fromJson(json,UserInput.class);
    }

    public String getUserInput(UserInput userInput){
        Gson gson = new Gson();
        return gson.toJson(userInput);
    }

    /**
     * Returns the payload string of the token after parse(), or an empty string when parsing
     * throws CryptoException.
     */
    public String getJwtToken(String jwtString){

        CryptoUtils.JWT jwt = new CryptoUtils.JWT(jwtString);
        try {
            jwt.parse();
        } catch (CryptoException e) {
            e.printStackTrace();
            return "";
        }
        return jwt.getPayloadString();
    }
}
