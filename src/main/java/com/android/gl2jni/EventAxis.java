/*
 * Tracks game-controller axes from motion events and forwards changed values to native code
 * through GL2JNILib.axis. CheckChange reads every axis index of a move event, updates per-device
 * direction masks for X and Y through CheckStickPadMsg, and sends only values that moved beyond a
 * small tolerance from the last value stored for that device. Devices get slots in m_arrayDevID
 * through GetDevIndex or AddDev. AllowKeyDown consults the masks to reject D-pad key presses that
 * match a stick's current direction.
 */
package com.android.gl2jni;

import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class EventAxis 
{
	public static final int AMOTION_EVENT_AXIS_MIN = 0;

	/**
	 * Axis ids match the platform's AMOTION_EVENT_AXIS values, so each one is passed straight to
	 * getAxisValue; ids 26 to 31 have no constant here but are still read by the loop in
	 * CheckChange.
	 */
	public static final int AMOTION_EVENT_AXIS_X = 0;
	public static final int AMOTION_EVENT_AXIS_Y = 1;
	public static final int AMOTION_EVENT_AXIS_PRESSURE = 2;
	public static final int AMOTION_EVENT_AXIS_SIZE = 3;
	public static final int AMOTION_EVENT_AXIS_TOUCH_MAJOR = 4;
	public static final int AMOTION_EVENT_AXIS_TOUCH_MINOR = 5;
	public static final int AMOTION_EVENT_AXIS_TOOL_MAJOR = 6;
	public static final int AMOTION_EVENT_AXIS_TOOL_MINOR = 7;
	public static final int AMOTION_EVENT_AXIS_ORIENTATION = 8;
	public static final int AMOTION_EVENT_AXIS_VSCROLL = 9;

	/**
	 * Axis constant: Horizontal scroll.
	 * <p>
	 * The movement of the horizontal scroller.
	 * </p>
	 */
	public static final int AMOTION_EVENT_AXIS_HSCROLL = 10;
	public static final int AMOTION_EVENT_AXIS_Z = 11;
	public static final int AMOTION_EVENT_AXIS_RX = 12;
	public static final int AMOTION_EVENT_AXIS_RY = 13;
	public static final int AMOTION_EVENT_AXIS_RZ = 14;
	public static final int AMOTION_EVENT_AXIS_HAT_X = 15;
	public static final int AMOTION_EVENT_AXIS_HAT_Y = 16;
	public static final int AMOTION_EVENT_AXIS_LTRIGGER = 17;
	public static final int AMOTION_EVENT_AXIS_RTRIGGER = 18;
	public static final int AMOTION_EVENT_AXIS_THROTTLE = 19;
	public static final int AMOTION_EVENT_AXIS_RUDDER = 20;
	public static final int AMOTION_EVENT_AXIS_WHEEL = 21;
	public static final int AMOTION_EVENT_AXIS_GAS = 22;
	public static final int AMOTION_EVENT_AXIS_BRAKE = 23;
	public static final int AMOTION_EVENT_AXIS_DISTANCE = 24;
	public static final int AMOTION_EVENT_AXIS_TILT = 25;
	public static final int AMOTION_EVENT_AXIS_GENERIC_1 = 32;
	public static final int AMOTION_EVENT_AXIS_GENERIC_2 = 33;
	public static final int AMOTION_EVENT_AXIS_GENERIC_3 = 34;
	public static final int AMOTION_EVENT_AXIS_GENERIC_4 = 35;
	public static final int AMOTION_EVENT_AXIS_GENERIC_5 = 36;
	public static final int AMOTION_EVENT_AXIS_GENERIC_6 = 37;
	public static final int AMOTION_EVENT_AXIS_GENERIC_7 = 38;
	public static final int AMOTION_EVENT_AXIS_GENERIC_8 = 39;
	public static final int AMOTION_EVENT_AXIS_GENERIC_9 = 40;
	public static final int AMOTION_EVENT_AXIS_GENERIC_10 = 41;
	public static final int AMOTION_EVENT_AXIS_GENERIC_11 = 42;
	public static final int AMOTION_EVENT_AXIS_GENERIC_12 = 43;
	public static final int AMOTION_EVENT_AXIS_GENERIC_13 = 44;
	public static final int AMOTION_EVENT_AXIS_GENERIC_14 = 45;
	public static final int AMOTION_EVENT_AXIS_GENERIC_15 = 46;
	public static final int AMOTION_EVENT_AXIS_GENERIC_16 = 47;

	/**
	 * Serves both as the loop bound in CheckChange and as the size of one device's group in
	 * s_fAxisListOld, so changing it shifts every stored offset.
	 */
	public static final int AMOTION_EVENT_AXIS_MAX = 48;

    /**
     * Last value sent for each device and axis: group g covers indexes g*48 to g*48+47, with group
     * 0 shared by devices without a slot and group k+1 used by slot k.
     */
    public float []s_fAxisListOld = null;
    
    public static final int STICK_NUM_MAX = 10;
    /**
     * Registered device ids, one per slot; an entry of 0 marks a free slot.
     */
    public int m_arrayDevID[] = new int[]{0,0,0,0,0 ,0,0,0,0,0 };
    // mask
    // 0 -- LeftStick -> up
    // 1 -- LeftStick -> down
    // 2 -- LeftStick -> left
    // 3 -- LeftStick -> right
    public int m_StickMask[] = new int[]{0,0,0,0};
    
    EventAxis()
    {
    	// 每个设备一组轴值, 第0组给未登记的设备
    	s_fAxisListOld = new float[(STICK_NUM_MAX + 1) * AMOTION_EVENT_AXIS_MAX];
    	// The array holds 11 groups of 48, which is 528 entries, all starting at zero.
    	for( int i = 0; i < s_fAxisListOld.length; i++ )
    	{
    		s_fAxisListOld[i] = 0.0f;
    	}
    }
    
    public void CheckChange(MotionEvent event)
    {
    	int	action = event.getAction();
    	int	actionCode = action & MotionEvent.ACTION_MASK;
    	
    	// Only ACTION_MOVE is handled; every other action returns without touching stored values
    	// or masks.
    	if( actionCode != MotionEvent.ACTION_MOVE) return;
    	
    	float	axisValue;
    	// A device without a slot gets -1, so its base is 0; for example, a device in slot 2 gets
    	// base (2+1)*48 = 144 and its Y axis is stored at index 145.
    	int	nBase = (GetDevIndex(event.getDeviceId()) + 1) * AMOTION_EVENT_AXIS_MAX;
    	for( int i = 0; i < AMOTION_EVENT_AXIS_MAX; i++ )
    	{
    		// Reads pointer index 0 only.
    		axisValue = event.getAxisValue(i, 0);
	    	if( i == AMOTION_EVENT_AXIS_X || i == AMOTION_EVENT_AXIS_Y )
	    	{
	    		// An X or Y reading above 1 is replaced by 0 before both the mask update and the
	    		// change filter.
	    		if(axisValue > 1)
		    	{
		    		axisValue = 0.0f;
		    	}
	    	}
	    	// Runs before the tolerance check, so the direction masks follow every move, including
	    	// values that are not resent.
	    	CheckStickPadMsg( event.getDeviceId(), i, axisValue );
    		
    		// A change under 0.0002 from the last sent value is dropped; for example, 0.5000
    		// followed by 0.5001 sends nothing, and the stored 0.5000 remains the reference for
    		// the next reading.
    		if( Math.abs(axisValue - s_fAxisListOld[nBase + i]) < 0.0002f ) // 精度
    			continue;
   		
    		GL2JNILib.axis( event.getDeviceId(), i, axisValue );
    		
    		// Stored only after sending, so the reference always equals the last value native code
    		// received.
    		s_fAxisListOld[nBase + i] = axisValue;
    	}
    }
    
    /**
     * Keeps one bit per device slot in each direction mask. Beyond a 0.04 dead zone, positive X
     * sets right (3), negative X sets left (2), positive Y sets down (1) and negative Y sets up
     * (0). Inside the zone, both bits of that axis are cleared. Devices without a slot are
     * ignored.
     */
    private void CheckStickPadMsg( int id, int axisID, float axisValue )
    {
    	if( axisID != AMOTION_EVENT_AXIS_X && axisID != AMOTION_EVENT_AXIS_Y ) return;
    	
    	int	devIndex = GetDevIndex(id);
    	if( devIndex < 0 ) return;
    	
    	// Slots 0 to 9 give bits 1 to 512, all within an int.
    	int th = 1 << devIndex;
    	
    	if( axisID == AMOTION_EVENT_AXIS_X )
    	{
    		if( axisValue > 0.04f )
    		{
    			m_StickMask[3] = m_StickMask[3] | th;
    		}
    		else
    		{	
    			m_StickMask[3] = m_StickMask[3] & (~th);
    		}
    		
    		if( axisValue < -0.04f )
    		{
    			m_StickMask[2] = m_StickMask[2] | th;
    		}
    		else
    		{
    			m_StickMask[2] = m_StickMask[2] & (~th);
    		}
    	}
    	else if( axisID == AMOTION_EVENT_AXIS_Y )
    	{
    		if( axisValue > 0.04f )
    		{
    			m_StickMask[1] = m_StickMask[1] | th;
    		}
    		else
    		{
    			m_StickMask[1] = m_StickMask[1] & (~th);
    		}
    		
    		if( axisValue < -0.04f )
    		{
    			m_StickMask[0] = m_StickMask[0] | th;
    		}
    		else
    		{
    			m_StickMask[0] = m_StickMask[0] & (~th);
    		}
    	}
    }
    
    /**
     * Returns the slot holding devID. If there is none, it claims the first free slot for devID
     * and returns that, so a plain lookup also registers new devices. It returns -1 only when
     * devID is absent and all 10 slots are taken.
     */
    public int GetDevIndex( int devID )
    {
    	int i = 0, index = -1;
    	for( ; i < STICK_NUM_MAX; i++ )
    	{
    		if( m_arrayDevID[i] == devID )
    		{    			
    			return i;
    		}
    		else if( index < 0 && m_arrayDevID[i] == 0 )
    		{
    			index = i;
    		}
    	}
    	
    	// 没有空位时不登记
    	if( i >= STICK_NUM_MAX && index >= 0 )
    	{
    		m_arrayDevID[index] = devID;
    		return index;
    	}
    	
    	return -1;
    }
    
    /**
     * Keys outside the D-pad and devices without a slot are always allowed. For DPAD_UP through
     * DPAD_RIGHT, the key code minus DPAD_UP gives mask index 0 to 3, in the up, down, left, right
     * order CheckStickPadMsg uses; for example, DPAD_LEFT gives index 2, and the press is rejected
     * while that device's stick is pushed left.
     */
    public boolean AllowKeyDown( int devID, int keyCode )
    {
    	if( keyCode < KeyEvent.KEYCODE_DPAD_UP || keyCode > KeyEvent.KEYCODE_DPAD_RIGHT )
    		return true;
    	int devIndex = GetDevIndex( devID );
    	if( devIndex < 0 ) return true;
    	int th = 1 << devIndex;
    	if( (m_StickMask[keyCode - KeyEvent.KEYCODE_DPAD_UP] & th) != 0 )
    		return false;
    	return true;
    }

    /**
     * Uses the same slot search as GetDevIndex but returns nothing: an id already present is left
     * as is, and a new id is dropped when no slot is free.
     */
    public void AddDev( int devID )
    {
    	int	i = 0, index = -1;
    	for( ; i < STICK_NUM_MAX; i++ )
    	{
    		if( m_arrayDevID[i] == devID )
    		{
    			break;
    		}
    		else if( index == -1 && m_arrayDevID[i] == 0 )
    		{
    			index = i;
    		}
    	}
    	
    	if( i >= STICK_NUM_MAX && index != -1 )
    	{
    		m_arrayDevID[index] = devID;
    	}
    }
    
    public void DelDev( int devID )
    {
    	// Frees every slot that holds devID, not just the first.
    	for( int i = 0; i < STICK_NUM_MAX; i++ )
    	{
    		if( m_arrayDevID[i] == devID )
    		{
    			m_arrayDevID[i] = 0;
    		}
    	}
    }
    
    public void ShowDev()
    {
    	// Joins the non-zero ids with no separator and sends the text to both the native trace and
    	// logcat.
    	String s = "EventAxis::ShowDev(): ";
    	for( int i = 0; i < STICK_NUM_MAX; i++ )
    	{
    		if( m_arrayDevID[i] != 0 )
    			s += m_arrayDevID[i];
    	}
    	
    	GL2JNILib.javatrace( 5, s );
    	Log.d("fm",s);
    }
}
