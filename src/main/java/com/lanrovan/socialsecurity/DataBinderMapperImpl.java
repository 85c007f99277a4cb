/*
 * Gives data binding the lookup tables for this module but builds no binding objects itself. Both
 * getDataBinder overloads run an optional tag check and then return null, and the layout tables
 * are empty. convertBrIdToString reads a fixed id-to-name table. collectDependencies hands back
 * four mappers from other modules as dependencies.
 */
package com.lanrovan.socialsecurity;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper
{

    /**
     * Marks layouts whose root view needs a tag. It is created with capacity 0 and never filled,
     * so the tag checks below are not triggered by any layout id.
     */
    private static final android.util.SparseIntArray layoutIdsRequiringTag;

    static
    {
        layoutIdsRequiringTag = new android.util.SparseIntArray( 0 );
    }

    @Override
    public ViewDataBinding getDataBinder( DataBindingComponent bindingComponent, View view, int layoutId )
    {
        // SparseIntArray.get returns 0 for a missing key, so only a layout stored with a value
        // above 0 would require the tag.
        if ( layoutIdsRequiringTag.get( layoutId ) > 0 )
        {
            final Object tag = view.getTag();
            if ( tag == null )
            {
                throw new RuntimeException( "view must have a tag" );
            }
        }
        // No layout is mapped here, so null is returned even when a tag is present.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder( DataBindingComponent bindingComponent, View[] view, int layoutId )
    {
        // A null or empty array is turned away before view[0] is read below.
        if ( view == null || view.length == 0 )
        {
            return null;
        }
        if ( layoutIdsRequiringTag.get( layoutId ) > 0 )
        {
            // Only the first root view's tag is checked.
            final Object tag = view[ 0 ].getTag();
            if ( tag == null )
            {
                throw new RuntimeException( "view must have a tag" );
            }
        }
        return null;
    }

    @Override
    public int getLayoutId( String tag )
    {
        // 0 means "no layout id". It is returned for a null tag and for any tag missing from
        // layoutIds, which is empty, so every call currently yields 0.
        if ( tag == null )
        {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get( tag );
        // The null check comes before unboxing, so a missing tag gives 0 instead of a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString( int id )
    {
        // SparseArray.get returns null for an id outside the table, for example 29 or -1.
        return InnerBrLookup.brIdToName.get( id );
    }

    @Override
    public java.util.List<DataBinderMapper> collectDependencies()
    {
        // Capacity 4 matches the four mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>( 4 );
        result.add( new com.android.databinding.library.baseAdapters.DataBinderMapperImpl() );
        result.add( new com.lanrovan.android.DataBinderMapperImpl() );
        result.add( new com.lanrovan.android.bbs.DataBinderMapperImpl() );
        result.add( new com.lanrovan.android.sdkmanuallogin.DataBinderMapperImpl() );
        return result;
    }

    /**
     * The table sits in a nested class so it is built when the class is first used, which is on
     * the first convertBrIdToString call.
     */
    private static class InnerBrLookup
    {

        static final SparseArray<String> brIdToName;

        static
        {
            // Capacity 30 holds the 29 entries with keys 0 to 28, numbered without gaps.
            brIdToName = new SparseArray<String>( 30 );
            brIdToName.put( 0, "_all" );
            brIdToName.put( 1, "item" );
            brIdToName.put( 2, "item1" );
            brIdToName.put( 3, "presenter" );
            brIdToName.put( 4, "leftTitle" );
            brIdToName.put( 5, "billDay" );
            brIdToName.put( 6, "leftSubTitle" );
            brIdToName.put( 7, "cardHolder" );
            brIdToName.put( 8, "bankName" );
            brIdToName.put( 9, "repayDay" );
            brIdToName.put( 10, "nowLoan" );
            brIdToName.put( 11, "leftImage" );
            brIdToName.put( 12, "rightHint" );
            brIdToName.put( 13, "cardNum" );
            brIdToName.put( 14, "itemInfo4" );
            brIdToName.put( 15, "itemInfo3" );
            brIdToName.put( 16, "rightClickEnable" );
            brIdToName.put( 17, "itemInfo2" );
            brIdToName.put( 18, "itemInfo1" );
            brIdToName.put( 19, "rightValue" );
            brIdToName.put( 20, "linkUrl" );
            brIdToName.put( 21, "limit" );
            brIdToName.put( 22, "model" );
            brIdToName.put( 23, "initShowInfo" );
            brIdToName.put( 24, "answerCount" );
            brIdToName.put( 25, "followCount" );
            brIdToName.put( 26, "data" );
            brIdToName.put( 27, "state" );
            brIdToName.put( 28, "isFollowed" );
        }
    }

    private static class InnerLayoutIdLookup
    {

        /**
         * Empty, so getLayoutId finds no tag.
         */
        static final HashMap<String, Integer> layoutIds;

        static
        {
            layoutIds = new HashMap<String, Integer>( 0 );
        }
    }
}
