/*
 * A bean for one breed's full detail record, with its names, origin, life span, price and picture,
 * eight integer scores and four text sections. The detail screen reads it, and it is written to
 * the database's pet table column by column. Every field has a plain getter and setter, with no
 * checks or defaults beyond Java's own null and 0.
 */
package com.pet.byzxy.entity;

public class Result {
    private String name;
    /**
     * The detail screen shows this in brackets after the name, as in "边境牧羊犬(Border Collie)".
     */
    private String engname;
    private String nation;
    /**
     * Life span and price are free text such as "12-15年" and "1500-8000元", not numbers, so they
     * cannot be compared or sorted numerically.
     */
    private String life;
    private String price;
    private String pic;
    /**
     * This score and the seven ints after it are shown as star ratings equal to the stored number,
     * so a sticky value of 4 gives 4 stars.
     */
    private int sticky;
    private int shout;
    private int friendly;
    private int lint;
    private int beauty;
    private int odour;
    private int saliva;
    private int active;
    /**
     * This text may hold HTML markup such as "<p>…</p>", and the database stores it exactly as it
     * came.
     */
    private String message;
    private String feed;
    private String relative;
    private String pick;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEngname() {
        return engname;
    }

    public void setEngname(String engname) {
        this.engname = engname;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getLife() {
        return life;
    }

    public void setLife(String life) {
        this.life = life;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getSticky() {
        return sticky;
    }

    public void setSticky(int sticky) {
        this.sticky = sticky;
    }

    public int getShout() {
        return shout;
    }

    public void setShout(int shout) {
        this.shout = shout;
    }

    public int getFriendly() {
        return friendly;
    }

    public void setFriendly(int friendly) {
        this.friendly = friendly;
    }

    public int getLint() {
        return lint;
    }

    public void setLint(int lint) {
        this.lint = lint;
    }

    public int getBeauty() {
        return beauty;
    }

    public void setBeauty(int beauty) {
        this.beauty = beauty;
    }

    public int getOdour() {
        return odour;
    }

    public void setOdour(int odour) {
        this.odour = odour;
    }

    public int getSaliva() {
        return saliva;
    }

    public void setSaliva(int saliva) {
        this.saliva = saliva;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public String getRelative() {
        return relative;
    }

    public void setRelative(String relative) {
        this.relative = relative;
    }

    public String getPick() {
        return pick;
    }

    public void setPick(String pick) {
        this.pick = pick;
    }
}
