package com.dordavex.gameintro.article2;

import org.json.JSONObject;

public class Article {

    public int id;
    public int typeId;
    public String title;
    public String imageUrl;
    public String description;
    public String author;
    public String source;
    public String pubTime;
    public String content;
    public int preAid;
    public int nextAid;


    /**
     * Absent or non-numeric keys give 0 for ints and an empty string for text instead of throwing,
     * so a preAid or nextAid of 0 also means "not sent".
     */
    public static Article fromJson(JSONObject json) {
        Article header = new Article();
        header.id = json.optInt("id");
        // Keys are matched exactly and mix styles, such as "type_id" and "pubTime".
        header.typeId = json.optInt("type_id");
        header.title = json.optString("title");
        header.imageUrl = json.optString("image");
        header.description = json.optString("description");
        header.author  = json.optString("author");
        header.source = json.optString("source");
        header.pubTime = json.optString("pubTime");
        header.content = json.optString("content");
        header.preAid = json.optInt("preAid");
        header.nextAid = json.optInt("nextAid");

        return header;
    }
}
