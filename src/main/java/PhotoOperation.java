/*
 * Wraps the record store named PhotoOperation, which the constructor opens or creates, with add,
 * modify and delete operations and lookups keyed by record name. Every record is written as a UTF
 * name, an int type and one UTF string per parameter, the layout ByteArrayToRecord reads. Callers
 * create an instance per action and call closeRS when done. Failures are printed rather than
 * thrown.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

class PhotoOperation{ 
	
	private RecordStore rs = null;
    private RecordEnumeration re = null;
    
    public PhotoOperation(){
        try{
            rs = RecordStore.openRecordStore("PhotoOperation",true);
        }catch(Exception e){
        	System.out.println(e);
        }
    }
    //增加数据记录
    public void addPhoto(String name,int type,String[] paras){
        try{ 
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(name);
            dos.writeInt(type);
            // The parameter count is not stored; readers take strings until the bytes end.
            for(int i = 0;i<paras.length;i++){ 
            dos.writeUTF(paras[i]);
            } 	
            byte[] r = baos.toByteArray();
            baos.close();
            dos.close();
            try{
                rs.addRecord(r,0,r.length);
            }catch(Exception e){
            	System.out.println(e);
            }
        }catch(Exception e){
        	System.out.println("addPhotoFailure");
        }
    }
    //删除数据记录
    public void deletePhoto(String name){
        // With no matching name recordID is -1, deleteRecord throws, and the failure is only
        // printed.
        int recordID = getRecordIDByName(name);
        try{
            rs.deleteRecord(recordID);   
        }catch(Exception e){
            System.out.println("deletePhotoFailure");
        }    
    }
    //修改数据记录
    public void modifyPhoto(String name,int type,String[] paras){
        // Looks up the id first; with no match, setRecord on -1 throws and the exception is
        // printed.
        int recordID = getRecordIDByName(name);
        try{ 
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(name);
            dos.writeInt(type);
            for(int i = 0;i<paras.length;i++){ 
            dos.writeUTF(paras[i]);
            } 	
            byte[] r = baos.toByteArray();
            baos.close();
            dos.close();
            try{
                // setRecord replaces the bytes under the same id, so the record keeps its id.
                rs.setRecord(recordID,r,0,r.length);
            }catch(Exception e){
               	System.out.println(e);
            }
        }catch(Exception e){
        	System.out.println("modifyPhotoFailure");
        }
    }
    
    public int getRecordIDByName(String name){//通过数据记录名称来取得相应RecordID
        int recordID = -1;
        PhotoFilter filter = new PhotoFilter(name);//创建一个新的过滤器
        try{
            // The enumeration is unsorted and not kept updated, since only the first match is
            // needed; with duplicate names, whichever record the enumeration yields first wins.
            re = rs.enumerateRecords(filter,null,false);//取得数据记录的枚举
            if (re.hasNextElement()){
                recordID = re.nextRecordId();//取得记录枚举中的第一条记录的id
            }
        }
        catch(Exception e){
           System.out.println(e);
        }             
        return recordID;
    }

	public Photo getPhoto(String name){//根据数据记录名称，获取相应的数据记录
		Photo photo = null;
		// The 200-byte buffer is replaced by the stored bytes when a record matches.
		byte[] data = new byte[200];
        PhotoFilter filter = new PhotoFilter(name);
        try{
            re = rs.enumerateRecords(filter,null,true);
            if (re.hasNextElement()){
            	data = re.nextRecord();//取回相应的数据记录字节码
            }
            ByteArrayToRecord record = new ByteArrayToRecord(data);
            photo = new Photo(record.getName(),record.getType(),record.getParas()); 
            return photo;  
        }
        catch(Exception e){
           System.out.println(e);
           return photo; 
        }
        finally{
        	// destroy releases the enumeration on every path, including the early returns.
        	if(re != null){
        		re.destroy();
        	}
        }              
	} 

	//将全部的数据记录返回到Vector中;
    public Vector getAllPhotos(){
        Vector vector = new Vector(); //创建一个Vector
        PhotoComparator comparator = new PhotoComparator(); //创建一个新的比较器
        try{
            // No filter, with the name comparator, so the Vector comes back sorted by name.
            re = rs.enumerateRecords(null,comparator,true);
            while(re.hasNextElement()){
                byte[] data = re.nextRecord();
                ByteArrayToRecord record = new ByteArrayToRecord(data);
                vector.addElement(new Photo(record.getName(),record.getType(),record.getParas())); 
            }
        }
        catch(Exception e){
            // On failure, the records gathered so far are still returned.
            System.out.println("VectorError");  
        }
        finally{
        	if(re != null){
        		re.destroy();
        	}
        }             
        return vector;
    }

    public void closeRS(){
        try{
            // Exceptions here, such as from closing a store that is not open, are ignored.
            rs.closeRecordStore();
        }
        catch(Exception e){
        }
    }
}
