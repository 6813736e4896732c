/*
 * Shows the result of a forum article search in SearchForumActivity, replacing the previous
 * results instead of appending, and closes the progress dialog when the search completes or fails.
 */
package com.dordavex.gamebox.activity;

import java.util.ArrayList;

import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class ArticleSearchSubscriber extends Subscriber<ArrayList> {
    final SearchForumActivity activity;

    ArticleSearchSubscriber(SearchForumActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void onArticleList(ArrayList msgList) {
        // Clearing first means each search shows only its own hits, so an empty result leaves an
        // empty list and brings up the toast below.
        activity.articles.clear();
        activity.articles.addAll(msgList);
        activity.articleAdapter.notifyDataSetChanged();
        // 如果接口返回数据为空，则显示toast提示
        if (activity.articles.size() == 0) {
            ToastUtils.showMessage("搜索不到相关文章");
        }
    }

    @Override
    public void onCompleted() {
        // onNext does not close the dialog, so it stays up until the stream completes.
        activity.progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        activity.progressDialog.dismiss();
        ToastUtils.showMessage("网络不给力");
    }

    @Override
    public void onNext(ArrayList msgList) {
        onArticleList(msgList);
    }
}
