/*
 * Turns joystick move events into per-axis native calls, sending an axis only when its value has
 * moved by at least 0.002 since the last value sent. Each device registered in JoystickMgr keeps
 * its own last-value array, and devices that find no free slot share one array. X and Y readings
 * are also passed to the D-pad helper so stick directions can block the matching D-pad keys.
 */
package com.android.gl2jni;

import android.view.MotionEvent;

public class JoystickEvent
{   
    // 轴值列表
    public float [] m_fAxisListOld = null;

    // 设备列表管理器
    public JoystickMgr m_DevMgr = new JoystickMgr();
    
    // 方向键
    public JoystickDPadKey m_DPadKey = new JoystickDPadKey();
    
    
    JoystickEvent ()
    { 
        m_fAxisListOld = new float[JoystickInfo.s_nAxisNum];  
    }
    
    public void CheckChange(MotionEvent event)
    {
        // 必须是 Move型消息
        if ((event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_MOVE)
        {
            return;
        }
        
        // 每个手柄用自己的轴值列表, 登记不下的设备共用 m_fAxisListOld
        if (!m_DevMgr.FindDev(event.getDeviceId()))
        {
            m_DevMgr.AddDev(event.getDeviceId());
        }
        int nSerial = m_DevMgr.GetSerial(event.getDeviceId());
        // GetSerial gives a 1-based serial, or -1 when AddDev found no free slot; in that case the
        // shared array is used.
        float[] fAxisListOld = (nSerial > 0) ? m_DevMgr.m_JoyList[nSerial - 1].m_fAxisListOld : m_fAxisListOld;
        
        // 对每个轴，但这个轴没有的机子自然返回 0.0
        for (int i = JoystickInfo.s_nAxisStart; i < JoystickInfo.s_nAxisNum; ++i)
        {   
            float fValue = event.getAxisValue(i, 0);
            if (i == MotionEvent.AXIS_X || i == MotionEvent.AXIS_Y)
            {
            	// X or Y readings above 1.0 are treated as centred.
            	if(fValue > 1.0f)
            	{
            		fValue = 0.0f;
            	}
            		
            	// The D-pad state is refreshed on every move event, before the change filter, so
            	// it tracks the stick even when no axis value is sent.
            	m_DPadKey.CheckStickPadMsg(event.getDeviceId(), i, fValue);
            }
            
            // For example, an old value of 0.500 and a new value of 0.501 differ by 0.001, so
            // nothing is sent and the stored value stays as it was.
            if (Math.abs(fValue - fAxisListOld[i])<0.002f)
            {
            	continue;
            }
            
            // 刹车/油门轴映射到左/右扳机轴
            int nIndex = i ;
            if(nIndex == MotionEvent.AXIS_BRAKE)
            {
            	nIndex = MotionEvent.AXIS_LTRIGGER;
            }
            else if(nIndex == MotionEvent.AXIS_GAS)
            {
            	nIndex = MotionEvent.AXIS_RTRIGGER;
            }
                       
            GL2JNILib.axis(event.getDeviceId(), nIndex, fValue);
            // The value is stored under the source axis, not the remapped one, so brake and left
            // trigger keep separate histories.
            fAxisListOld[i] = fValue;
        }
    }
}
