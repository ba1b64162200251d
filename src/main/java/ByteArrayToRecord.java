/*
 * Parses one record-store record back into its parts: a UTF name, an int type, then UTF strings
 * until the bytes run out, the layout PhotoOperation writes. The results are read through the
 * getters after construction.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

class ByteArrayToRecord{//从ByteArray中提取出记录数据，
	
	private String name;
	int type;
	private String[] paras;

    public ByteArrayToRecord(byte[] b){//将记录字节数组放入ByteArrayInputStream对象，依次读出String型的name、int型的type和String型的paras
        try{
        	ByteArrayInputStream bais = new ByteArrayInputStream(b); 
            DataInputStream dis = new DataInputStream(bais);
        	name = dis.readUTF();
        	type = dis.readInt();
        	String[] st = new String[12];
        	int count = 0;
        	// Strings are read until the stream is empty; a 13th string overflows st, and the
        	// exception is caught and printed, leaving paras null.
        	while(dis.available()>0){
        		st[count] = dis.readUTF();
        		count++;
        	}
        	bais.close();
            dis.close();
            paras = new String[count];
            System.arraycopy(st,0,paras,0,paras.length);
        }catch(Exception e){
        	System.out.println(e);
        }
    }
    
    public String getName(){
    	return name;
    }
    public int getType(){
    	return type;
    }
    public String[] getParas(){
    	return paras;
    }
}
