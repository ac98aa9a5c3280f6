/*
 * Base for objects drawn on a canvas by a custom view: subclasses override onDraw and onPreTouch,
 * while touch and click events are passed on to listeners set from outside. A type number and an
 * optional Matrix are carried for the drawing code to read.
 */
package com.fenroto.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class GameObject implements View.OnTouchListener, View.OnClickListener{
    private View.OnClickListener onClickListener;
    private View.OnTouchListener listener;
    public float x;
    public float y;
    private int type;
    /**
     * When set, GameDrawable draws through it instead of at x, y.
     */
    public Matrix matrix;

    public GameObject()
    {
    }

    public GameObject(int type)
    {
        this.type = type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setMatrix(Matrix matrix)
    {
        this.matrix = matrix;
    }
    
    public void onDraw(Canvas canvas, Paint paint)
    {
        
    }
    
    public int getType()
    {
        return this.type;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no listener set, touches count as handled.
        return listener != null ?listener.onTouch(v, event) :true;
    }

    public void setOnTouchListener(View.OnTouchListener listener){
        this.listener = listener;
    }
    
    /**
     * Default hit test: nothing is hit; subclasses such as GameButton decide and forward hits to
     * onTouch.
     */
    public boolean onPreTouch(View v, MotionEvent event)
    {
        return false;
    }

    @Override
    public final void onClick(View v) {
        if(onClickListener != null){
            onClickListener.onClick(v);
        }
    }
    
    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public void recycle(){}
}
