/*
 * Accepts only records whose decoded name exactly equals the given name, case included;
 * PhotoOperation uses it to find records by name.
 */
import javax.microedition.rms.RecordFilter;

class PhotoFilter implements RecordFilter{//过滤器
    private String name;
    
    public PhotoFilter(String name){
    	this.name = name;
    }
    //通过记录名的匹配，筛选出想要的结果；
    public boolean matches(byte[] rec1){
        ByteArrayToRecord p1 = new ByteArrayToRecord(rec1);
        String name1 = p1.getName();

        if(name1.equals(name)){//通过给定的name与记录中的name进行筛选
        	return true;
        }else{
        	return false;
        }
    }
    
}
