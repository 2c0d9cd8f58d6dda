package com.renbevo.wula.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.TemplateDetail;

public class PosterView extends ViewGroup {
    private TemplateDetail mTemplateDetail;
    private HouseDetails mGardenDetails;

    private int templateType;

    /**
     * Both shorter constructors pass null attributes and a zero style down, so all setup belongs
     * in the three-argument constructor.
     */
    public PosterView(Context context) {
        this(context,null);
    }

    public PosterView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(TemplateDetail templateDetails, HouseDetails gardenDetails){
        set(templateDetails,gardenDetails,templateType);
    }

    /**
     * This only stores the two objects and the type; it calls neither requestLayout nor
     * invalidate.
     */
    public void set(TemplateDetail templateDetail, HouseDetails gardenDetails,int templateType){
        mTemplateDetail = templateDetail;
        mGardenDetails = gardenDetails;
        this.templateType = templateType;
    }

    private void changeTemplateType(int type){
        // Because default sits right above case 0, any unlisted type takes the same path as 0.
        switch (type) {
            default:
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
        }
    }


    /**
     * Called from layout when this view should
     * assign a size and position to each of its children.
     * <p>
     * <p>Derived classes with children should override
     * this method and call layout on each of
     * their children.
     *
     * @param changed This is a new size or position for this view
     * @param l       Left position, relative to parent
     * @param t       Top position, relative to parent
     * @param r       Right position, relative to parent
     * @param b       Bottom position, relative to parent
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
