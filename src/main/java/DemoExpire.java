/*
 * Counts launches in a record store named after the parent MIDlet's class name plus "Demo".
 * CheckExpire reads the stored count, writes the count plus one back as the store's only record,
 * and returns the count it read before the increment.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

class DemoExpire  {
    //for storage
    static RecordStore RSExp = null;
    private randomLines parent;

    int runcount = -1;
    static byte expdata[];
    DemoExpire(randomLines parent){
        this.parent = parent;
    }
    /**
     * Example: on first launch the store is empty, so runcount is 0, 1 is stored and 0 is
     * returned; the next launch reads 1, stores 2 and returns 1. A RecordStoreException is
     * swallowed, so the caller then gets whatever runcount held, -1 if nothing was read yet.
     */
    public int CheckExpire(){
        try{
            String rName = parent.getClass().getName();
            rName = rName + "Demo";
            RSExp =RecordStore.openRecordStore(rName, true);
            if(RSExp.getNumRecords()>0){
                expdata=RSExp.getRecord(1);
                DataInputStream dataIn=new DataInputStream(new ByteArrayInputStream(expdata));
                try{
                    // The leading boolean is skipped; only the int count is used.
                    dataIn.readBoolean();
                    runcount = dataIn.readInt();
                }catch(IOException e){
                    runcount = -1;
                }
            }else{
                runcount = 0;
            }
            if(RSExp!=null)
                RSExp.closeRecordStore();
            RSExp =RecordStore.openRecordStore(rName, false);
            // store the incremented run count
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            DataOutputStream dataOut=new DataOutputStream(baos);
            try{
                dataOut.writeBoolean(true);
                dataOut.writeInt(runcount+1);
                expdata=baos.toByteArray();
            }catch(IOException e){
                runcount = -1;
            }
            //before writing to rms, delete any existing records
            if(RSExp.getNumRecords()!=0){
                RSExp.closeRecordStore();
                RecordStore.deleteRecordStore(rName);
                RSExp =RecordStore.openRecordStore(rName, true);
            }
            RSExp.addRecord(expdata,0,expdata.length);
            if(RSExp!=null)
                RSExp.closeRecordStore();
        }catch(RecordStoreException rse){}
        return runcount;
    }

}
