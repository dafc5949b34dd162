/*
 * A bean for one entry of a breed list, holding its name, picture, type, favourite flag and
 * pinyin. It is Serializable, so it can be put into an Intent or Bundle extra.
 */
package com.pet.byzxy.entity;

import java.io.Serializable;

public class List implements Serializable {
    private String name;
    private String pic;
    private int type;
    /**
     * The tests set this to 1 to mark a favourite and look favourites up by the value 1.
     */
    private int isCollect;
    /**
     * List rows that have a null name are letter headers, and they show this field instead.
     */
    private String pinYin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }
}
