/*
 * A wrapper whose one field holds the breed details parsed from a reply of the form
 * {"result":{...}}.
 */
package com.pet.byzxy.entity;

public class Pet {
    private Result result;

    public Result getResult() {
        return result;
    }
}
