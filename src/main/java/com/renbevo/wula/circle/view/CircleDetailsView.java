package com.renbevo.wula.circle.view;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.CircleCommentEntity;
import com.renbevo.wula.entity.CircleDetailEntity;

/**
 * Screen callbacks for one circle's details. They report its comments, likes and deletions.
 */
public interface CircleDetailsView extends BaseView {
    void circleDetailsSuccess(CircleDetailEntity item);

    void circleDetailsError();

    void circleCommentSuccess(int type, CircleCommentEntity comment, String parentIds, int pos);

    void circleLike();

    void circleDelete(int circleId);

    void circleCommentDelete(int type, int circleId);

    void sendReceiver(int type, int circleId);
}
