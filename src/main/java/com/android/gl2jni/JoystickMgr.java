/*
 * Keeps a fixed table of s_nJOYSTICKMAX joystick slots and maps device IDs to 1-based serials.
 * AddDev fills the lowest invalid slot, so a serial is always the slot position plus one and a
 * freed slot goes to the next new device. DelDev invalidates the matching slot. Lookups scan only
 * valid slots, and m_nConnectedNum counts those slots for the capacity check.
 */
package com.android.gl2jni;

import android.util.Log;

public class JoystickMgr {  
    // 最多支持数
    static public int s_nJOYSTICKMAX = 2;
    // 设备列表
    public int m_nConnectedNum = 0;
    public JoystickInfo[] m_JoyList = null;
    
    
    JoystickMgr()
    {
        int i = 0;
        m_nConnectedNum = 0;
        // Every slot object is created here and never replaced, so its axis array outlives AddDev
        // and DelDev.
        m_JoyList = new JoystickInfo[s_nJOYSTICKMAX];
        for (i = 0; i < s_nJOYSTICKMAX; ++i)
        {
            m_JoyList[i] = new JoystickInfo();
        }
    }
    
    // 返回 -1 找不到
    private int QueryIdleIndex()
    {
        // When the count already reaches the limit this returns early; otherwise the scan finds
        // the lowest invalid slot.
        if (m_nConnectedNum >= s_nJOYSTICKMAX)
        {
            return -1;
        }
        
        for (int i = 0; i < s_nJOYSTICKMAX; ++i)
        {
            if (m_JoyList[i].GetValid() == false)
            {
                return i;
            }
        }
        return -1; 
    } 
    
    public boolean AddDev(int nDevID)
    {
        // Returns false when the table is full. It does not check whether the ID is already
        // present, so callers test FindDev first.
        int nIndex = QueryIdleIndex();
        if (nIndex < 0)
        {
            return false;
        }
        
        m_JoyList[nIndex].m_nDevID = nDevID;
        // For example, with slot 0 valid and slot 1 free, the new device gets serial 2.
        m_JoyList[nIndex].m_nSerial = nIndex + 1;
        m_JoyList[nIndex].SetValid(true);
        
        ++m_nConnectedNum;
        return true;
    }
    
    /**
     * Only the first valid slot holding this ID is cleared, and the count drops by one.
     */
    public void DelDev(int nDevID)
    {
        for (int i = 0; i < s_nJOYSTICKMAX; ++i)
        {
            if (m_JoyList[i].GetValid())
            {
                if (m_JoyList[i].m_nDevID == nDevID)
                {
                    m_JoyList[i].Delete();
                    --m_nConnectedNum;
                    return;  // 同一个ID不会出现2次
                }
            }
        }
    }
    
    public int GetSerial(int nDevID)
    {
        for (int i = 0; i < s_nJOYSTICKMAX; ++i)
        {
            if (m_JoyList[i].GetValid())
            {
                if (m_JoyList[i].m_nDevID == nDevID)
                {
                    return m_JoyList[i].m_nSerial;
                }
            }
        }
        // -1 means no valid slot holds this ID.
        return -1;
    }
    
    public boolean FindDev(int nDevID)
    {
        for (int i = 0; i < s_nJOYSTICKMAX; ++i)
        {
            if (m_JoyList[i].GetValid())
            {
                if (m_JoyList[i].m_nDevID == nDevID)
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    public int GetConnectedNum()
    {
        return m_nConnectedNum;
    }
    
    public void ShowAllDev()
    {
        String str = "JAVA_JoystickMgr::ShowAllDev(): ";
        for (int i = 0; i < s_nJOYSTICKMAX; ++i)
        {
            if (m_JoyList[i].GetValid())
            {
                str += Integer.toString(m_JoyList[i].m_nSerial) + ".";
                str += Integer.toString(m_JoyList[i].m_nDevID);
                str += ";";
            }
        }
        
        // The text lists each valid slot as serial, a dot and the device ID, each entry followed
        // by a semicolon, and is sent to both the native trace and logcat.
        GL2JNILib.javatrace(5, str);
        Log.d("fm", str); 
    }
}
