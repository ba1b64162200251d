/*
 * Orders records by name for the store's sorted enumeration. It decodes both byte arrays with
 * ByteArrayToRecord and compares the names with String.compareTo, which is case-sensitive and goes
 * by character codes.
 */
import javax.microedition.rms.RecordComparator;

class PhotoComparator implements RecordComparator{ //RecordComparator的实现类
    private String compareName;
    private String name;
    
    public PhotoComparator(){   

    } 
    //方法1：根据两条记录的字节数组解析出原来的记录数据，方便进行数据的比较
	//方法2：检验两条数据的大小，并返回相应的值
    public int compare(byte[] rec1,byte[] rec2){
        ByteArrayToRecord p1 = new ByteArrayToRecord(rec1);
        ByteArrayToRecord p2 = new ByteArrayToRecord(rec2);
        String name1 = p1.getName();
        String name2 = p2.getName();
        if (name1.compareTo(name2) == 0){
            return RecordComparator.EQUIVALENT;
        }else if(name1.compareTo(name2) < 0){
            return RecordComparator.PRECEDES;
        }else{
            return RecordComparator.FOLLOWS;
        }
    }
    
}
