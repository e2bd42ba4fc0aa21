/*
 * Queues outgoing commands, sends one at a time through an FBKSendCmdCallBack, and resends it
 * until it is answered. insertQueueData gives each command a 2-byte sequence number, or merges it
 * into a queued entry with the same first byte. setBuferValue moves the queue head into
 * m_buferCmd, and sendBuferCommand cuts that buffer into framed packets of at most 20 bytes. A
 * timer started in the constructor resends the buffer every 500 ms. sendCmdSuseed clears it when
 * the reply value matches its sequence number, and six unanswered resends drop it. Queue and
 * buffer state are guarded by the instance monitor, which the timer thread also takes.
 */
package com.belnolix.fitblekit.Protocol.Common.Command;

import com.belnolix.fitblekit.Tools.FBKSpliceBle;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FBKSendCommand {

    private final static String TAG = "FBKSendCommand";

    /**
     * Receives every framed packet and ACK; it is called while the instance lock is held, except
     * from sendAckCommand.
     */
    private FBKSendCmdCallBack m_sendCmdCallBack;
    /**
     * Pending entries, each already prefixed with its 2-byte sequence number, waiting for the
     * entry in flight to finish.
     */
    private List<byte[]> m_cmdQueueArray;
    /**
     * The one entry in flight, header included; null means nothing awaits a reply, and the timer
     * resends it while it is set.
     */
    private byte[] m_buferCmd;
    /**
     * Next sequence number to assign, kept in the range 1 to 65535.
     */
    private int m_headerNumber;
    /**
     * Copy of the data last sent and how many times in a row it has been resent; together these
     * drive the retry limit.
     */
    private byte[] m_againByte;
    private int m_againNumber;

    public FBKSendCommand(FBKSendCmdCallBack cmdCallBack){
        m_cmdQueueArray = new ArrayList();
        m_sendCmdCallBack = cmdCallBack;
        m_buferCmd=null;
        m_headerNumber=1;
        m_againByte=null;
        m_againNumber=0;
        startTimer();
    }

    private void startTimer(){
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 每500毫秒重复发送缓存中的数据
                synchronized (FBKSendCommand.this) {
                    sendBuferCommand(m_buferCmd);
                }
            }
        }, 500, 500);
    }

    /**
     *  插入发送的数据
     * @param data
     */
    public synchronized void insertQueueData(byte[] data){

        if(data.length>0)
        {
            boolean exitCmd = false;
            for (int i=0; i<m_cmdQueueArray.size(); i++)
            {
                byte[] aa = m_cmdQueueArray.get(i);
                // aa[2] is the queued entry's first data byte after its header. A new command with
                // the same first byte is appended to it, with its own first two bytes dropped, as
                // long as the result stays under 100 bytes; no new sequence number is used then.
                if(aa[2]==data[0] && (aa.length + data.length-2)<100)
                {
                    exitCmd = true;

                    byte[] set = new byte[aa.length+data.length-2];
                    for (int m=0; m<aa.length; m++)
                    {
                        set[m] = aa[m];
                    }
                    for (int m=2; m<data.length; m++)
                    {
                        set[m-2+aa.length] = data[m];
                    }
                    m_cmdQueueArray.set(i, set);

                    break;
                }
            }

            if(!exitCmd)
            {
                // Big-endian split of the sequence number, e.g. 300 gives 0x01 0x2C.
                int header_h = m_headerNumber/256;
                int header_l = m_headerNumber%256;

                byte[] aa = new byte[data.length+2];
                aa[0] = (byte)header_h;
                aa[1] = (byte)header_l;

                for (int m=0; m<data.length; m++)
                {
                    aa[2+m] = data[m];
                }
                m_cmdQueueArray.add(aa);

                m_headerNumber += 1;
                // Wrap to 1 so that 0 is never used as a sequence number.
                if(m_headerNumber>=65536)
                {
                    m_headerNumber = 1;
                }
            }
        }

        // Called even for empty data, so it can still start the next queued entry.
        setBuferValue();
    }

    /**
     *  设置发送的数据值
     */
    public synchronized void setBuferValue(){

        // Only one entry is in flight; the next is taken only after sendCmdSuseed or the retry
        // limit clears the buffer.
        if(m_buferCmd==null)
        {
            if(m_cmdQueueArray.size()>0)
            {
                byte[] sett = m_cmdQueueArray.get(0);
                m_buferCmd= new byte[sett.length];

                for (int m=0; m<sett.length; m++)
                {
                    m_buferCmd[m] = sett[m];
                }

                m_cmdQueueArray.remove(0);
                sendBuferCommand(m_buferCmd);
            }
        }
    }

    public synchronized void sendCmdSuseed(int value){

        // 缓存不为空且长度大于2时,取前两个字节转成Int型;
        // 与回应值相同则清除缓存,并发送下一条数据.
        if(m_buferCmd!=null && m_buferCmd.length>2){
            // Rebuilds the sequence number from the header, e.g. 0x01 0x2C gives 300, and compares
            // it with the reply value.
            int int_cmd = ((m_buferCmd[0] & 0xff) <<8) + (m_buferCmd[1] & 0xff);
            if(int_cmd==value){
                m_buferCmd = null;
                setBuferValue();
            }
        }
    }

    @SuppressWarnings("Duplicates")
    private synchronized void sendBuferCommand(byte[] data){

        if (data == null)  return;

        int header_h = m_headerNumber/256;
        int header_l = m_headerNumber%256;
        byte[] aa    = new byte[data.length + 2];
        aa[0] = (byte) header_h;
        aa[1] = (byte) header_l;
        for (int i = 0; i < data.length; i++) {
            aa[2 + i] = data[i];
        }

        if (data == null) return;

        // Consecutive sends of data that FBKSpliceBle.compareByte matches to the last copy raise
        // the count, and at 6 the entry is dropped instead of sent. The first send plus six timer
        // resends makes seven writes, and the next tick moves on to the queue.
        if (m_againByte != null) {
            if (FBKSpliceBle.compareByte(data, m_againByte)) {
                if (m_againNumber >= 6) {
                    m_buferCmd = null;
                    m_againByte = null;
                    m_againNumber = 0;

                    setBuferValue();
                    return;
                }
                m_againNumber++;
            } else {
                m_againNumber = 0;
            }
        } else {
            m_againNumber = 0;
        }

        m_againByte = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            m_againByte[i] = data[i];
        }

        List sendArr = new ArrayList();

        // Up to 16 bytes fit one frame: 0xFF, 0x00, total length, data, checksum. E.g. data 01 02
        // 03 gives length 7 and checksum (255+7+6)%256 = 12.
        if (data.length <= 16) {
            int allNumber = 0xFF;
            byte[] cmdData = new byte[(data.length + 4)];
            cmdData[0] = (byte) (0xFF);
            cmdData[1] = (byte) (0x00);
            cmdData[2] = (byte) (4 + data.length);
            allNumber = allNumber + cmdData[2];
            for (int i = 0; i < data.length; i++) {
                cmdData[i + 3] = data[i];
                allNumber = allNumber + data[i];
            }
            allNumber = allNumber % 256;
            cmdData[cmdData.length - 1] = (byte) allNumber;
            sendArr.add(cmdData);
        } else {
            // Frames needed = ceil(length/16); e.g. 40 bytes gives 3.
            int packetNo = data.length / 16;
            if (data.length % 16 != 0) {
                packetNo++;
            }

            for (int number = 0; number < packetNo; number++) {

                // The last frame is marked 0xC0 plus its index and holds the remainder, e.g. 8
                // bytes in a 12-byte frame when the data is 40 bytes long.
                if (number == packetNo - 1) {
                    int packetNumber = (number + 0xC0);
                    int allNumber = packetNumber + 0xFF;
                    byte[] cmdData = new byte[(data.length - (16 * (packetNo - 1)) + 4)];
                    cmdData[0] = (byte) (0xFF);
                    cmdData[1] = (byte) (packetNumber);
                    cmdData[2] = (byte) (cmdData.length);
                    allNumber = allNumber + cmdData[2];
                    for (int i = (16 * number); i < data.length; i++) {
                        cmdData[i + 3 - (16 * number)] = data[i];
                        allNumber = allNumber + data[i];
                    }
                    allNumber = allNumber % 256;
                    cmdData[cmdData.length - 1] = (byte) allNumber;
                    sendArr.add(cmdData);
                } else {
                    // Earlier frames are marked 0x80 plus their index and always carry 16 bytes in
                    // 20; their checksum starts from the marker, 0xFF and the length 20.
                    int packetNumber = (number + 0x80);
                    int allNumber = packetNumber + 0xFF + 20;
                    byte[] cmdData = new byte[20];
                    cmdData[0] = (byte) (0xFF);
                    cmdData[1] = (byte) (packetNumber);
                    cmdData[2] = (byte) (20);
                    for (int i = (16 * number); i < (16 * number + 16); i++) {
                        cmdData[i + 3 - (16 * number)] = data[i];
                        allNumber = allNumber + data[i];
                    }
                    allNumber = allNumber % 256;
                    cmdData[19] = (byte) (allNumber);
                    sendArr.add(cmdData);
                }
            }
        }

        //逐个发送单个包
        for (int i = 0; i < sendArr.size(); i++) {
            byte[] row = (byte[]) sendArr.get(i);
            m_sendCmdCallBack.writeBleData(row,this);
        }
    }

    /**
     *  发送 ACK ;不存在数据的发送.
     * @param data
     */
    public void sendAckCommand(byte[] data){
        // Passes data to the callback as given: no header, framing, queueing or retry, and without
        // taking the instance lock.
        m_sendCmdCallBack.writeBleData(data,this);
    }
}
