/*
 * Holds one joystick slot: its 1-based serial, its device ID, a validity flag, and the last axis
 * values sent, indexed by axis number. Delete clears the identity and validity but keeps the
 * stored axis values.
 */
package com.android.gl2jni;

public class JoystickInfo
{   
    /**
     * Axis arrays hold 24 entries, and callers loop over axis numbers from s_nAxisStart up to this
     * count.
     */
    public static int s_nAxisNum = 24;
    public static int s_nAxisStart = 0;
    // 序号
    public int m_nSerial = 0;
    // 设备ID
    public int m_nDevID = 0;
    // 是否有效
    public boolean m_bnValid = false;
    // 轴值列表
    public float [] m_fAxisListOld = null;

    
    // 构造
    JoystickInfo ()
    { 
        m_nSerial = 0;
        m_bnValid = false;
        m_nDevID = 0;
        m_fAxisListOld = new float[s_nAxisNum];
    }
    
    public void SetValid(boolean bnValid)
    {
        m_bnValid = bnValid;
    }
    
    public boolean GetValid()
    {
        return m_bnValid;
    }
    
    public boolean IsMaster()
    {
    	return m_nSerial == 1;
    }
    
    public void Delete()
    {
        m_nSerial = 0;
        m_nDevID = 0;
        m_bnValid = false;
    }
    
    /**
     * True when the two values differ by less than 0.002.
     */
    public boolean EqualOldValue(int nAxis, float fValue)
    {
        if (Math.abs(m_fAxisListOld[nAxis] - fValue) < 0.002f)
        {
            return true;
        }
        return false;
    }
    
    public void SetOldValue(int nAxis, float fValue)
    {
        m_fAxisListOld[nAxis] = fValue;
    }
}
