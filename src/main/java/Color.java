class Color{//颜色类，保存红、绿、蓝三个分量(0-255)
	
	private int a;//红
	private int b;//绿
	private int c;//蓝
	
    public Color(int a,int b,int c){
        this.a = a;
        this.b = b;
        this.c = c;
    }
    public int getA(){
    	return a;
    }
    public int getB(){
    	return b;
    }
    public int getC(){
    	return c;
    }
}
