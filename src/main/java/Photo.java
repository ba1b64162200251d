/**
 * Holds one chart: its name, which record lookups use as the key, its type (1 for the pie entry, 2
 * for bars), and its alternating name/value parameter strings.
 */
class Photo{//数据记录类，起到实现抽象的作用
	
	private String name;//数据记录名
	private int type;//数据记录类型
	private String[] paras;//数据记录参数和对应值
	
    public Photo(String name,int type,String[] paras){
        this.name = name;
        this.type = type;
        this.paras = paras;
    }
    
    public void setName(String name){
    	this.name = name;
    }
	
	public void setType(int type){
    	this.type = type;
    }
    public void setParas(String[] paras){
    	this.paras = paras;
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
