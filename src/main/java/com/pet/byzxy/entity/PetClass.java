/*
 * A wrapper whose field holds the breed entries parsed from JSON of the form {"list":[...]}.
 */
package com.pet.byzxy.entity;

public class PetClass {
    private java.util.List<List> list;

    public java.util.List<List> getList() {
        return list;
    }
}
