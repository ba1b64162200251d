/**
 * Immutable holder: the three int components are fixed by the constructor and only read
 * afterwards, each through its own getter.
 */
class Color{//颜色类，保存红、绿、蓝三个分量(0-255)
	
	private int red;
	private int green;
	private int blue;
	
    public Color(int red,int green,int blue){
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
    public int getRed(){
    	return red;
    }
    public int getGreen(){
    	return green;
    }
    public int getBlue(){
    	return blue;
    }
}
