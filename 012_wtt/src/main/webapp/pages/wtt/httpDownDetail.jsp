<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>HttpDownDetailAction: success</title></head>
<body><h1>HttpDownDetailAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
