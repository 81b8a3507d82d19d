/*
 * Tracks which of four stick directions each of up to two joysticks is pushing, so that a D-pad
 * key press matching a held stick direction can be suppressed. CheckStickPadMsg sets or clears one
 * bit per device slot in each direction mask whenever an X or Y value passes the ±0.13 dead zone.
 * AllowKeyDown reads those bits. Both map a device ID to slot 0 or 1 through GetDevIndex, which
 * keeps a known ID or takes over a slot whose stick is idle. The busy flags keep a slot from being
 * reassigned while its stick is deflected.
 */
package com.android.gl2jni;

import android.view.KeyEvent;
import android.view.MotionEvent;

public class JoystickDPadKey
{
    // 4个方向对应4个bit位
    public int[] m_StickMask = new int[4];
    
    /**
     * Device ID held by each of the two slots. Both start at 0, so device ID 0 matches slot 0
     * before any slot has been assigned.
     */
    private int [] m_nStickID = new int[2];
    /**
     * Set to 1 while the slot has any direction bit on. GetDevIndex only gives a new ID a slot
     * whose flag is 0.
     */
    private int [] m_nStickBusy = new int[2];
    
    JoystickDPadKey() 
    { 
        m_StickMask[0] = 0x0;
        m_StickMask[1] = 0x0;
        m_StickMask[2] = 0x0;
        m_StickMask[3] = 0x0;
        
        m_nStickID[0] = 0x0;
        m_nStickID[1] = 0x0;
        
        m_nStickBusy[0] = 0;
        m_nStickBusy[1] = 0;
    }
    
    public void CheckStickPadMsg(int DevID, int nType, float fValue)
    {
        if ((nType != MotionEvent.AXIS_X) && (nType != MotionEvent.AXIS_Y))
        {
            return;
        }
        
        int nDevIndex = GetDevIndex(DevID);
        if (nDevIndex < 0)
        {
        	return ;
        }
        
        // Slot 0 uses bit value 1 and slot 1 uses bit value 2 in every direction mask.
        int nDevMask = 1 << nDevIndex;
        
        // For example, X = 0.5 sets the right bit and clears the left bit, while X = 0.1 clears
        // both, so readings within ±0.13 count as centred.
        if (nType == MotionEvent.AXIS_X)
        {
            // X轴
            if (fValue > 0.13F)
            {
                // 右
                m_StickMask[3] |= nDevMask;
            }
            else
            {
                m_StickMask[3] &= ~nDevMask;
            }
            
            if (fValue < -0.13F)
            {
                // 左
                m_StickMask[2] |= nDevMask;
            }
            else
            {
                m_StickMask[2] &= ~nDevMask;
            }
        }
        else if (nType == MotionEvent.AXIS_Y)
        {
            // Y轴
            if (fValue > 0.13F)
            {
                // 下
                m_StickMask[1] |= nDevMask;
            } 
            else
            {
                m_StickMask[1] &= ~nDevMask;
            }
            
            if (fValue < -0.13F)
            {
                // 上
                m_StickMask[0] |= nDevMask;
            }
            else
            {
                m_StickMask[0] &= ~nDevMask;
            }
        }
        
        // The sum is zero only when none of the four masks has this slot's bit set.
        if ((m_StickMask[0] & nDevMask) + (m_StickMask[1] & nDevMask) + (m_StickMask[3] & nDevMask) + (m_StickMask[2] & nDevMask) == 0)
        {
            m_nStickBusy[nDevIndex] = 0;
        }
        else
        {
            m_nStickBusy[nDevIndex] = 1;
        }
    }
    
    /**
     * Returns 0 or 1. A known ID keeps its slot. Otherwise the ID is stored in slot 0, or else in
     * slot 1, if that slot's stick is idle. If both are busy it falls back to slot 0 without
     * recording the ID.
     */
    private int GetDevIndex(int nDevID)
    {
        // 在原有的index上对应
        if (nDevID == m_nStickID[0])
        {
            return 0;
        }
        
        if (nDevID == m_nStickID[1])
        {
            return 1;

        }
        
        // 如果其中有一个是没有填入的，就填入新的
        if (0 == m_nStickBusy[0])
        {
            m_nStickID[0] = nDevID;
            return 0;
        }
        
        if (0 ==  m_nStickBusy[1])
        {
            m_nStickID[1] = nDevID;
            return 1;
        }
        
        // 都被占用时对应到第一个
        return 0;
    }
    
    public boolean AllowKeyDown(int DevID, int nCode)
    {
        if (nCode >= KeyEvent.KEYCODE_DPAD_UP && nCode <= KeyEvent.KEYCODE_DPAD_RIGHT)
        {
            int nDevIndex = GetDevIndex(DevID);
            if (nDevIndex < 0)
            {
                return true;
            }
            
            // 摇杆已在该方向上时，屏蔽对应的方向键
            int nCodeIndex = nCode - KeyEvent.KEYCODE_DPAD_UP;  
            int nDevMask = 1 << nDevIndex;  
            
            // Mask indices 0 to 3 follow the key code order up, down, left, right, so a D-pad
            // press is refused only while the same device's stick already points that way.
            if ((m_StickMask[nCodeIndex] & nDevMask) != 0)
            {
                return false;
            }
        }
        
        return true;
    }
    
    public void ShowState()
    {
    }
}
