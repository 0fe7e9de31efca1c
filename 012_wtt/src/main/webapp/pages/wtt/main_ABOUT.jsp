<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>MainAction: ABOUT</title></head>
<body><h1>MainAction: ABOUT</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
