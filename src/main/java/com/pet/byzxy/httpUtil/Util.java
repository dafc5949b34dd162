/*
 * Static helpers for network and JSON: sendOkHttpRequest queues an asynchronous GET through a new
 * OkHttpClient, and the convert methods map a JSON string onto PetClass or Pet with Gson.
 */
package com.pet.byzxy.httpUtil;

import android.util.Log;

import com.google.gson.Gson;
import com.pet.byzxy.entity.Pet;
import com.pet.byzxy.entity.PetClass;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Util {
    public static void sendOkHttpRequest(String address, Callback callback) {
        OkHttpClient client =new OkHttpClient();
        Request request =new Request.Builder().url(address).build();
        // enqueue returns at once; the callback runs on an OkHttp worker thread, not the caller's
        // thread.
        client.newCall(request).enqueue(callback);
    }

    public static PetClass convertJsonStr(String jsonStr){
        PetClass petClass;
        Log.i("---->",jsonStr);
        try {
            petClass = new Gson().fromJson(jsonStr, PetClass.class);
        }catch (Exception e){
            // Any parse failure yields null, so callers must check the result before use.
            petClass = null;
            Log.i("---->", e.getMessage());
        }
        return petClass;
    }

    public static Pet convertPet(String jsonStr){
        Pet pet;
        Log.i("---->",jsonStr);
        try {
            pet = new Gson().fromJson(jsonStr, Pet.class);
        }catch (Exception e){
            pet = null;
            Log.i("---->", e.getMessage());
        }
        return pet;
    }
}
