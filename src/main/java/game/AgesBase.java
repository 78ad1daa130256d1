/*
 * Provides the shared runtime for a game screen: a per-frame driver, text drawing helpers, and a
 * small file system kept in scratchpad storage. The driver turns buffered key events into pressed,
 * repeated and soft-key bit masks, then hands control to the subclass's doSync and drawSync. The
 * file system keeps a 72-byte table of address and size entries in memory, loads it at start-up,
 * and rewrites it after every create or delete. Each rewrite also recomputes where the next new
 * file will go. Resource streams hold records made of a four-byte little-endian length followed by
 * the payload; only one stream is open at a time, because every open first calls fileClose.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import lib.dojafake.io.Connector;
import lib.dojafake.ui.Frame;
import lib.dojafake.ui.Image;
import lib.dojafake.ui.PhoneSystem;
import lib.dojafake.util.JarInflater;

/**
 * Subclasses supply doSync for per-frame logic and drawSync for rendering. The constructor runs
 * Initialize, so the file table and the SHSub instance are ready before any subclass code runs.
 */
abstract class AgesBase implements define
{

    public static Image imgBg;
    public static String args[];
    public static int keyData;
    /**
     * Soft buttons pressed during the current frame, as SOFT_L and SOFT_R bits; rebuilt from zero
     * on every doRun.
     */
    public static int keyPush;
    /**
     * Keys that count as pressed this frame: newly pressed keys, plus all held keys once the
     * auto-repeat delay in doRun has run out.
     */
    public static int keyRepeat;
    public static int keyLast;
    private static int keyOrg;
    /**
     * Soft-button presses gathered across frames; doRun only adds bits, and setSoftKey clears it
     * whenever a label changes.
     */
    public static int softKey;
    /**
     * One bit per soft label slot whose text must be pushed to the frame on the next doRun.
     */
    public static int softKeyChange;
    public static int canvasX, canvasY;
    
    public static int commonCounter;
    
    /**
     * Frames left before held keys start to repeat; see the trace in doRun.
     */
    public static int keyCounter;
    private static Random random;
    private static String softKeyString[];
    private static boolean isPaused;
    public static Runtime runtime;
    
    /**
     * Resource names opened by fileOpen(int); the index passed must lie from 0 to 6.
     */
    private static final String file[] = 
    {
        "f1",
        "f4",
        "f5",
        "f6",
        "f7",
        "f8",
        "f9"
    };
    static SHSub m_pSHSub;
    
    /**
     * The order matters here. softKeyString must exist before any setSoftKey call. readFileInfo
     * must run before any file lookup, because those lookups read bufFileInfo. m_pSHSub is
     * assigned last, and the constructor uses it right after this returns.
     */
    public void Initialize()
    {
        runtime = Runtime.getRuntime();
        random = new Random(System.currentTimeMillis());
        
        softKeyString = new String[2];
        
        readFileInfo();
        m_pSHSub = SHSub.getInstance();
    }    

    public static final void drawString(int color, String str, int x, int y, int anchor)
    {
        drawStringToGc(color, str, x, y, anchor);
    }
    public static final void drawString(int color, String str, int x, int y)
    {
        // Uses anchor 20 as the default for callers that give no anchor.
        drawString(color, str, x, y, 20);
    }
    public static void drawCenter(int color, String str, int y)
    {
        // Uses x = 120, the midpoint of the 240-pixel-wide drawing area, together with anchor 17.
        drawString(color, str, (240 / 2), y, 17);
    }
    public static void drawString(int color, int num, int x, int y, int anchor)
    {
        drawString(color, getString(num), x, y, anchor);
    }
    public static void drawString(int color, int num, int x, int y)
    {
        drawString(color, getString(num), x, y);
    }
    public static void drawCenter(int color, int num, int y)
    {
        drawCenter(color, getString(num), y);
    }
    public static final String getString(int index)
    {
        // The index must be within f0stringData; any other value throws
        // ArrayIndexOutOfBoundsException.
        return f0stringData[index];
    }
    private static JarInflater ji;

    private static byte[] bufFileInfo;

    /**
     * Scratchpad address where the next new file is written; kept current by checkAddrNewFile
     * after each table load or write.
     */
    private static int addrNewFile;
    /**
     * An existing file is rewritten in place at its old address with the new length. A new file
     * goes at addrNewFile. If the data write fails, false is returned before the table is touched,
     * so the stored table stays as it was.
     */
    public static boolean createFile(int index, byte[] buf, int offset, int length)
    {
        if( isFileExist(index) ) // ファイル上書きの場合
        {            
            if( !writeSramInDirect(getFileAddress(index), buf, offset, length) )
            {
                return false;
            }
            setFileSize(index, length);
        }
        else // ファイル新規作成の場合
        {
            if( !writeSramInDirect(addrNewFile, buf, offset, length) ) // 新規ファイル領域に書き込み
            {
                return false;
            }
            setFileAddress(index, addrNewFile);
            setFileSize(index, length);
        }
        
        // Persisting the table also moves addrNewFile past the file just added.
        writeFileInfo(); // ファイル情報更新        
        
        return true;
    }
    /**
     * Zeroing the size is what marks the entry as absent. The data bytes are left in storage, and
     * the space can be reused only if this file was the furthest one out.
     */
    public static void deleteFile(int index)
    {
        setFileAddress(index, 0);
        setFileSize(index, 0);
        
        writeFileInfo(); // ファイル情報更新
    }
    /**
     * Size zero means absent. A file created with length 0 therefore reads as not existing.
     */
    public static boolean isFileExist(int index)
    {
        return ( getFileSize(index) != 0 );
    }
    public static int getFileAddress(int index)
    {
        // Each entry is SRAM_SIZE_A_FILE_INFO bytes long. The big-endian address sits at the entry
        // start, and the size sits at SRAM_A_FILE_INFO_OFFSET_SIZE within it.
        return getInteger(bufFileInfo, SRAM_SIZE_A_FILE_INFO * index);
    }
    public static int getFileSize(int index)
    {
        return getInteger(bufFileInfo, SRAM_SIZE_A_FILE_INFO * index + SRAM_A_FILE_INFO_OFFSET_SIZE);
    }
    private static void setFileAddress(int index, int addr)
    {
        setInteger(bufFileInfo, SRAM_SIZE_A_FILE_INFO * index, addr);
    }
    private static void setFileSize(int index, int size)
    {
        setInteger(bufFileInfo, SRAM_SIZE_A_FILE_INFO * index + SRAM_A_FILE_INFO_OFFSET_SIZE, size);
    }
    private static void readFileInfo()
    {
        // Loads the whole 72-byte table into a new buffer. All later getters and setters work on
        // this copy until writeFileInfo stores it back.
        bufFileInfo = readSramInDirect( SRAM_OFFSET_FILE_INFO, null, 0, 72 );
        checkAddrNewFile();
    }
    private static void writeFileInfo()
    {
        writeSramInDirect( SRAM_OFFSET_FILE_INFO, bufFileInfo );
        checkAddrNewFile();
    }
    /**
     * Sets addrNewFile to the largest end (address plus size) among entries 8 down to 0, with 84
     * as the floor. Example: entries at 84 with size 100 and at 184 with size 50 give 234. An
     * empty table gives 84.
     */
    private static void checkAddrNewFile()
    {
        // 一番後ろのファイルの次
        addrNewFile = 84;
        
        for( int i = 8; i >= 0; i-- )
        {
            if( addrNewFile < ( getFileAddress(i) + getFileSize(i) ) )
            {
                addrNewFile = getFileAddress(i) + getFileSize(i);
            }
        }
    }
    
    private static InputStream is;
    /**
     * Lets loadResource and skipResource read records from a byte array already in memory instead
     * of a packaged resource.
     */
    public static final void fileOpen( byte[] buf )
    {
        fileClose();
        try
        {
            is = new ByteArrayInputStream( buf );
        }
        catch ( Exception exception )
        {
            SHSub.debug_print("fileOpen(buf) - " + exception.toString());
        }
    }
    
    
    
    public static final void fileOpen( int index)
    {
        fileClose();
        try
        {
            is = Connector.openInputStream( "resource:///" + file[index] );
        }
        catch ( Exception exception )
        {
            SHSub.debug_print(exception);
        }
    }
    /**
     * Reads stored file number index from scratchpad, treats its bytes as a jar archive, and opens
     * the entry called name. If anything fails, both the inflater and any stream are released.
     */
    protected static void jarFileOpen(int index,String name)
    {
        fileClose();
        try
        {
            ji=new JarInflater(readSram(index));
            is = ji.getInputStream(name);
        }
        catch( Exception e )
        {
            SHSub.debug_print(e);
            fileClose();
        }
    }
    /**
     * Returns false only when no stream is open. The inflater is released together with the
     * stream, and also when its entry gave no stream.
     */
    public static final boolean fileClose()
    {
        boolean open = ( is != null );
        if( !open && ji == null )
        {
            return false;
        }
        try
        {
            if( open ) is.close();
        }
        catch ( Exception exception )
        {
            SHSub.debug_print(exception);
        }
        if(ji!=null)
        {
            try
            {
                ji.close();
            }
            catch ( Exception exception )
            {
                SHSub.debug_print(exception);
            }
        }
        is = null;
        ji = null;
        // Requests a collection right after the buffers are dropped, so the released memory can be
        // reclaimed before the next load.
        System.gc();
        return open;
    }
    /**
     * Passes over skip records by reading each four-byte little-endian length and skipping that
     * many bytes. Example: bytes 10 00 00 00 skip 16 bytes. Returns false with no stream open, or
     * after an I/O error, which also closes the stream.
     */
    public static final boolean skipResource(int skip)
    {
        if( is == null )
        {
            return false;
        }
        int num = 0;
        while (skip>num)
        {
            try
            {
                int size = 0;
                size += is.read();
                size += (is.read() << 8);
                size += (is.read() << 16);
                size += (is.read() << 24);
                
                is.skip(size);
                
                num++;
            }
            catch( Exception  e )
            {
                SHSub.debug_print(e);
                fileClose();
                return false;
            }
        }
        
        return true;
    }
    /**
     * Reads one record at the current position: a four-byte little-endian length, then that many
     * payload bytes. The stream is left positioned at the next record. Returns null when no stream
     * is open or an error occurs, and an error also closes the stream.
     */
    public static final byte[] loadResource()
    {
        if( is == null )
        {
            return null;
        }
        System.gc();
        try
        {
            int size = 0;
            size += is.read();
            size += (is.read() << 8);
            size += (is.read() << 16);
            size += (is.read() << 24);
            
            byte[] data = new byte[size];
            is.read( data );
            return data;
        }
        catch( Exception  e )
        {
            SHSub.debug_print("loadResource:" + e);
            fileClose();
        }
        
        return null;
    }
    public static final void ReadImage(int image)
    {
        // Hands the next record of the open stream to SHSub as texture number image.
        m_pSHSub.ReadTexture(image,loadResource());
    }  
    /**
     * Reads the whole of stored file number index, using its address and size from the in-memory
     * table.
     */
    protected static byte[] readSram( int index )
    {
        return readSramInDirect( getFileAddress(index), null, 0, getFileSize(index) );
    }
    /**
     * When dest is null, a buffer of offset + size bytes is made so the data lands at
     * dest[offset]. A failed open or read is only logged, and the caller still gets the buffer
     * back.
     */
    protected static byte[] readSramInDirect(int address, byte[] dest, int offset, int size)
    {
        if( dest == null )
        {
            dest = new byte[ offset + size ];
        }
        
        DataInputStream dis = null;
        
        try
        {
            dis = Connector.openDataInputStream("scratchpad:///0;pos=" + address);
            dis.read(dest, offset, size);
        }
        catch (Exception exception)
        {
            SHSub.debug_print(exception);
        }
        finally
        {
            try
            {
                if( dis != null )
                {
                    dis.close();
                }
            }
            catch (Exception exception)
            {
                SHSub.debug_print(exception);
            }
        }
        
        return dest;
    }
    protected static byte[] readSramInDirect(int address, byte[] dest)
    {
        return readSramInDirect(address, dest, 0, dest.length);
    }
    
    protected static boolean writeSram( int index, byte[] src )
    {
        return createFile( index, src, 0, src.length );
    }
    public static boolean writeSramInDirect(int address, byte[] src, int offset, int size)
    {
        OutputStream dos = null;
        
        try
        {
            dos = Connector.openOutputStream("scratchpad:///0;pos=" + address);
            dos.write(src, offset, size);
            // Closing and clearing dos here keeps the finally block from closing it a second time
            // after a successful write.
            dos.close();
            dos = null;
        }
        catch (Exception exception)
        {
            SHSub.debug_print("writeSramInDirect(addr, buf, offset,length)");
            // Any failure to open, write or close returns false, and the finally block then closes
            // the stream if it is still open.
            return false;
        }
        finally
        {
            try
            {
                if( dos != null )
                {
                    dos.close();
                }
            }
            catch (Exception exception)
            {
                SHSub.debug_print(exception);
            }
        }

        return true;
    }
    protected static void writeSramInDirect(int address, byte[] src)
    {
        // The boolean result is dropped, so callers of this overload cannot see a failed write.
        writeSramInDirect(address, src, 0, src.length);
    }
    public static void sleep(long time)
    {
        try
        {
            Thread.sleep(time);
        }
        catch (Exception exception)
        {
            SHSub.debug_print(exception);
        }
    }
    public static int rnd(int n)
    {
        // Clearing the sign bit keeps the value non-negative, so the result lies from 0 to n - 1.
        // n must be greater than zero, because zero makes the modulo throw ArithmeticException.
        return (random.nextInt() & 0x7fffffff) % n;
    }
    public static final int getInteger(byte[] buffer, int offset)
    {
        // Decodes four bytes big-endian. Example: 00 00 01 2C gives 300. setInteger writes the
        // same layout.
        return ((buffer[offset] & 0xff) << 24) + ((buffer[offset + 1] & 0xff) << 16) + ((buffer[offset + 2] & 0xff) << 8) + (buffer[offset + 3] & 0xff);
    }
    public static final void setInteger(byte[] buffer, int offset, int value)
    {
        buffer[offset] = (byte)(value >> 24);
        buffer[offset + 1] = (byte)(value >> 16);
        buffer[offset + 2] = (byte)(value >> 8);
        buffer[offset + 3] = (byte)value;
    }
    public static final void clearScreen()
    {
        // Draws 33 horizontal bands for i from 64 down to 32, starting at y = (64 - i) * 240 / 32.
        // That places a band every 7.5 pixels, each 9 tall, so neighbours overlap. The colour goes
        // from (64, 128, 64) at the top to (32, 64, 32) at the bottom.
        for (int i=64; i >= 32; --i)
        {
            m_pSHSub.drawBox(0, (64 - i)*240 / 32 , 240, 9, 0, m_pSHSub.ARGB(255,64*i / 64, 128*i / 64, 64*i / 64));
        }
    }
    public abstract void doSync(boolean isFirstRun);
    public abstract void drawSync(boolean isFirstRun);
    /**
     * isPaused starts true so the first doRun is treated as a first run and clears the screen.
     */
    public AgesBase()
    {
        Initialize();
        m_pSHSub.SetFontSize(20);
        
        isPaused = true;
    }
    /**
     * Each call is one frame: update soft labels, build the key masks, run doSync, clear the
     * screen if resuming, then set the clip and run drawSync. Any Throwable is logged and the
     * method returns normally, so the next frame still runs.
     */
    public void doRun()
    {
        try
    {
        commonCounter++;

        // Pushes each changed label for slots 1 and 0 to the frame, then clears the change bits so
        // unchanged labels are not sent again.
        if( softKeyChange != 0 )
        {
            for( int i = softKeyString.length - 1; i >= 0; i-- )
            {
                if( ( softKeyChange & ( 1 << i ) ) != 0 )
                {
                    Frame.setSoftLabel(i, softKeyString[i]);
                }
            }
            softKeyChange = 0;
        }
        
        keyPush = 0;

        if (m_pSHSub.GetPushButton(0))
        {
            keyPush |= SOFT_L;
            // Releasing the button after reading it makes one press count in a single frame only.
            m_pSHSub.SetReleaseButton(0);
        }
        if (m_pSHSub.GetPushButton(1))
        {
            keyPush |= SOFT_R;
            m_pSHSub.SetReleaseButton(1);
        }

        
        // keyOrg collects key events between frames; they become this frame's keyData, and
        // keyOrg starts empty again.
        keyData = keyOrg;
        keyOrg = 0;
        
        // Starts from the keys newly pressed since the last frame.
        keyRepeat = keyData & ~keyLast;
        
        // Auto-repeat trace for one key held steady: frame 1 reports it and sets the counter to 6.
        // Frames 2 to 6 count down to 1 with no repeat. Frame 7 reaches 0 and repeats, and
        // resetting the counter to 1 then makes every later frame repeat as well.
        if( keyData != keyLast )
        {
            keyCounter = 6;
        }
        else
        {
            if( --keyCounter == 0 )
            {
                keyRepeat = keyData;
                keyCounter = 1;
            }
        }
        keyLast = keyData;        
        softKey |= ( keyPush & ( SOFT_L | SOFT_R ) );
        
        // A pause event since the last frame makes this frame a first run. The flag is cleared
        // before doSync so the next frame is normal.
        boolean isFirstRun = isPaused;
        isPaused = false;
        
        doSync(isFirstRun);
        
        if( isFirstRun )
        {
            PhoneSystem.setAttribute(0, 1);
            
            
            m_pSHSub.SetClip(0, 0, 240, 240);
            // Fills the full 240 by 240 area with opaque black before drawSync draws the resumed
            // screen.
            m_pSHSub.drawBox(0, 0, 240, 240, 0, 0xFF000000);
        }
        
        m_pSHSub.SetClip(0, 0, 240, 240);
        drawSync(isFirstRun);
        
    }
        catch (Throwable e)
        {
            e.printStackTrace();
            SHSub.debug_print(e.toString());
            SHSub.debug_print(HarrierCanvas.thisTask1);
            SHSub.debug_print(HarrierCanvas.thisTask2);
            SHSub.debug_print(HarrierCanvas.thisTask3);
        }
    }
    
    /**
     * Event type 4 marks a pause that doRun picks up on the next frame. Type 0 sets bit param in
     * the pending key mask, and param must be below 32 because Java masks int shift counts to five
     * bits.
     */
    public void processEvent(int eventType, int param)
    {
        isPaused |= ( eventType == 4 );
        
        if( eventType == 0 )
        {
            keyOrg |= ( 1 << param );
        }
    }
    public static void setSoftKey( String text1, String text2 )
    {
        setSoftKey( 0, text1 );
        setSoftKey( 1, text2 );
    }
    /**
     * Clears any gathered soft-button presses and marks the slot for the next doRun. SetButton is
     * skipped only when the same String object is passed again, because != compares references,
     * not contents.
     */
    public static void setSoftKey(int index, String text)
    {
        softKey = 0;
        softKeyChange |= ( 1 << index );
        if( softKeyString[index] != text )
        {
            m_pSHSub.SetButton(index, text);
        }
        softKeyString[index] = text;
    }
    public static void setSoftKey(int index, int text)
    {
        setSoftKey( index, getString(text) );
    }
    /**
     * The left label shows the sound state. The right label is null when stereo 3D is not
     * supported; otherwise it names the action that flips the current 3D setting.
     */
    public static void setTitleSoftKey( boolean sound_flag, boolean stereo3DUserEnabled, boolean stereo3DSupport )
    {
        String str_left;
        String str_right;
        
        if( sound_flag )
        {
            str_left = getString(USRSTR_SOFTKEY_SOUND_ON);
        }
        else
        {
            str_left = getString(USRSTR_SOFTKEY_SOUND_OFF);
        }
        
        if( !stereo3DSupport )
        {
            str_right = null;
        }
        else
        {
            if( stereo3DUserEnabled )
            {
                // フラグが有効のときは 3D を OFF にする表示
                str_right = getString(USRSTR_3D_OFF);
            }
            else
            {
                // フラグが無効のときは 3D を ON にする表示
                str_right = getString(USRSTR_3D_ON);
            }
        }
        
        setSoftKey( str_left, str_right );
    }
    /**
     * Gives the text an outline by drawing it in a fixed dark colour one pixel left, right, up and
     * down, then drawing it in place on top. color is read as 0xRRGGBB, and alpha is forced to
     * 255.
     */
    public static void drawStringToGc(int color, String str, int x, int y, int anchor)
    {
        m_pSHSub.drawString(str, x - 1, y, 0, -14671840, anchor);
        m_pSHSub.drawString(str, x + 1, y, 0, -14671840, anchor);
        m_pSHSub.drawString(str, x, y - 1, 0, -14671840, anchor);
        m_pSHSub.drawString(str, x, y + 1, 0, -14671840, anchor);
        m_pSHSub.drawString(str, x, y, 0, m_pSHSub.ARGB(255,(color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff), anchor);
    }
    /**
     * getString and the int overloads of drawString, drawCenter and setSoftKey index this table.
     * Entries must keep their positions, since inserting one shifts every later index.
     */
    public static final String[] f0stringData =
    {
        /* 0 */    "☆月額登録の確認☆",
        /* 1 */    "☆通信ｴﾗｰ☆",
        /* 2 */    "お客様の登録を",
        /* 3 */    "確認するために",
        /* 4 */    "ﾈｯﾄﾜｰｸへの接続と",
        /* 5 */    "ﾕｰｻﾞｰIDの通知を",
        /* 6 */    "行います",
        /* 7 */    "お客様の登録が",
        /* 8 */    "確認されました",
        /* 9 */    "確認できませんでした",
        /* 10 */   "通信環境と月額登録を",
        /* 11 */   "再度ご確認ください",
        /* 12 */   "通信中にｴﾗｰが",
        /* 13 */   "発生しました",
        /* 14 */   "通信環境を",
        /* 15 */   "データ展開中",
        
        /* 16 */   "★非通信★",
        
        /* 17 */   "CREDIT ",
        /* 18 */   "はい",
        /* 19 */   "いいえ",
        /* 20 */   "ﾀｲﾄﾙ",
        /* 21 */   "休憩",
        /* 22 */   "再開",
        /* 23 */   "♪○",
        /* 24 */   "♪×",
        /* 25 */   "登録",
        /* 26 */   "終了",
        /* 27 */   "戻る",
        
        /* 28 */   "BEST RECORD",
        /* 29 */   "RANK ST    SCORE",
        /* 30 */   "1st",
        /* 31 */   "2nd",
        /* 32 */   "3rd",
        /* 33 */   "4th",
        /* 34 */   "5th",
        /* 35 */   "HISTORY",
        /* 36 */   "1985年に業務用と",
        /* 37 */   "して登場。擬似３",
        /* 38 */   "Ｄの体感ゲームと",
        /* 39 */   "して広く知られ、",
        /* 40 */   "技術が進歩した現",
        /* 41 */   "在でも色あせない",
        /* 42 */   "魅力的な名作。  ",
        /* 43 */   "操作方法:NORMAL",
        /* 44 */   "ｹｯﾃｲ,5,*,#      ",
        /* 45 */   "  ......ショット",
        /* 46 */   "↑,2 .....上移動",
        /* 47 */   "↓,8 .....下移動",
        /* 48 */   "←,4 .....左移動",
        /* 49 */   "→,6 .....右移動",
        /* 50 */   "１...ｻｳﾝﾄﾞON/OFF",
        /* 51 */   "操作方法:REVERSE",
        /* 52 */   "ｹｯﾃｲ,5,*,#      ",
        /* 53 */   "  ......ショット",
        /* 54 */   "↑,2 .....下移動",
        /* 55 */   "↓,8 .....上移動",
        /* 56 */   "←,4 .....左移動",
        /* 57 */   "→,6 .....右移動",
        /* 58 */   "１...ｻｳﾝﾄﾞON/OFF",
            
        /* 59 */   "追加データを",
        /* 60 */   "ダウンロード中",
        /* 61 */   " ",
        /* 62 */   "ダウンロードが",
        /* 63 */   "終了しました",
        /* 64 */   " ",
        /* 65 */   "ダウンロードに",
        /* 66 */   "失敗しました",
        /* 67 */   "通信設定を",
        /* 68 */   "ご確認ください",
            
        /* 69 */    "MIDlet-Network",
        /* 70 */    "MIDlet-X-Storage-Size",
            
        /* 71 */    "http://download.example/fc/pt_dl?fid=FILE_ID_PLACEHOLDER",
        /* 72 */    "storage:",
            
        /* 73 */    "Now Loading",
        /* 74 */    "モードを          ",
        /* 75 */    "選択してください。",
        /* 76 */    "ゲームスタート",
        /* 77 */    "コンティニュー",
        /* 78 */    "オプション",
        /* 79 */    "戻る",
        /* 80 */    "SOUND",
        /* 81 */    "ショット",
        /* 82 */    "KEY",
        /* 83 */    "ON",
        /* 84 */    "OFF",
        /* 85 */    "AUTO",
        /* 86 */    "MANUAL",
        /* 87 */    "NORMAL",
        /* 88 */    "REVERSE",
        /* 89 */    "はい",
        /* 90 */    "いいえ",
        /* 91 */    "DL中",
        /* 92 */    "DL失敗",
            
            /* 93 */    "ランキングに",
            /* 94 */    "登録しますか？",
            /* 95 */    "ネットワーク接続中･･･",
            /* 96 */    "RECORD",
            /* 97 */    "人中",
            /* 98 */    "位",
            /* 99 */    "圏外です。",
            /* 100 */    "電波の届くところで",
            /* 101 */    "再度お試しください",
            /* 102 */    "ネット接続を「する」",
            /* 103 */    "にしてアプリを再起動",
            /* 104 */    "してください",
            /* 105 */    " ",
            /* 106 */    "ネットワーク接続に",
            /* 107 */    "失敗しました",
            /* 108 */    "3D ON",           //設定3Dオフのとき
            /* 109 */    "3D OFF",           //設定3Dオンのとき
            
            /* 110 */    "操作方法",
            /* 111 */    "Click&Slide",
            /* 112 */    "画面内タップ    ",
            /* 113 */    " ......ショット",
            /* 114 */    "画面内フリック  ",
            /* 115 */    " .........移動",
            /* 116 */    "ON/OFFボタン   ",
            /* 117 */    " ...自動攻撃切替",
            
            /* 118 */    "操作方法",
            /* 119 */    "Virtual(NORMAL)",
            /* 120 */    "ランチャー      ",
            /* 121 */    " ......ショット",
            /* 122 */    "スティック操作   ",
            /* 123 */    " .........移動",
            /* 124 */    "ON/OFFボタン   ",
            /* 125 */    " ...自動攻撃切替",
            
            /* 126 */    "操作方法",
            /* 127 */    "Virtual(REVERSE)",
            /* 128 */    "ランチャー      ",
            /* 129 */    " ......ショット",
            /* 130 */    "スティック操作   ",
            /* 131 */    " .........移動",
            /* 132 */    "ON/OFFボタン   ",
            /* 133 */    " ...自動攻撃切替",

        };
}
