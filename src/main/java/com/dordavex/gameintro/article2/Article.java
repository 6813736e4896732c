/*
 * Builds an article record from a JSON object by copying each key into a public field, with no
 * validation; an absent or non-numeric key for an int field leaves 0, so partial objects never
 * throw.
 */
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


    public static Article fromJson(JSONObject json) {
        Article article = new Article();
        article.id = json.optInt("id");
        article.typeId = json.optInt("type_id");
        article.title = json.optString("title");
        article.imageUrl = json.optString("image");
        article.description = json.optString("description");
        article.author  = json.optString("author");
        article.source = json.optString("source");
        article.pubTime = json.optString("pubTime");
        article.content = json.optString("content");
        // Read with optInt, so a missing neighbour id becomes 0.
        article.preAid = json.optInt("preAid");
        article.nextAid = json.optInt("nextAid");

        return article;
    }
}
